/*
 * Loads the paged like list through UserRepository and sends a super-like for a chosen entry,
 * reporting each outcome back to the LikeListPresenter passed in. The constructor registers this
 * object with that view through setPresenter, so the view can call loadLikeList and showLike. Both
 * results come back asynchronously through callbacks built with the given lifecycle transformer.
 */
package app.like.list;

import android.content.Context;
import android.text.TextUtils;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.SuperLikePresenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.enums.LikeType;

public class LikeListPresenterImpl implements LikeListView {
    public final LikeListPresenter view;
    public final LifecycleTransformer lifecycle;
    public final UserRepository repository;

    public LikeListPresenterImpl(Context context, LifecycleTransformer lifecycle, LikeListPresenter view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new UserRepository(this.lifecycle);
        new MeetRepository(this.lifecycle);

        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadLikeList(String maxId) {
        // A null or empty maxId asks for the first page, and the same test tells the view whether
        // this was a refresh: maxId "" gives isRefresh true, while "42" gives false.
        repository.getLikeList(new GetLikeList.Req(maxId), new ApiCallback<ResultPage<GetLikeList.Ret>>() {
            @Override
            public void onFailure(ApiException e) {
                // The view is still notified, with a null page, before the error toast.
                view.showLikeList(TextUtils.isEmpty(maxId), null);
                view.showToast(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel<ResultPage<GetLikeList.Ret>> res) {
                view.showLikeList(TextUtils.isEmpty(maxId), res.getData());
            }
        });
    }

    @Override
    public void showLike(GetLikeList.Ret likeRet) {
        // Copies the entry's id, nickname, sex, like type and description into the user object
        // that the like request takes.
        Meet.UserIndex userIndex = new UserIndex.Ret();
        userIndex.setId(likeRet.getUserId());
        userIndex.setUserName(likeRet.getNickName());
        userIndex.setSex(likeRet.getSex());
        userIndex.setLikeType(likeRet.getLikeType());
        userIndex.setUserDes(likeRet.getDes());



        // Always sends SUPERLIKE, using a new SuperLikePresenter built from the view's Activity on
        // each call.
        new SuperLikePresenter(view.getActivity(), lifecycle).like(userIndex, LikeType.SUPERLIKE, false, new SuperLikePresenter.LikeCallback<MeetCtrl.Ret>() {
            @Override
            public void onSuccess(ResultModel<MeetCtrl.Ret> res) {
                view.getLoadingDialog().dismiss();
                // The local entry is marked SUPERLIKE only after the request succeeds, and is then
                // handed to view.addLike.
                likeRet.setLikeType(LikeType.SUPERLIKE);
                view.addLike(likeRet);

            }

            @Override
            public void onFailure(ApiException e) {
                view.getLoadingDialog().dismiss();
                view.showToast(e.getDisplayMessage());
            }

            @Override
            public void onStart2() {
                // The dialog shown here is dismissed in onSuccess, onFailure and onFinish.
                view.getLoadingDialog().show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.getLoadingDialog().dismiss();
            }
        });

    }


}
