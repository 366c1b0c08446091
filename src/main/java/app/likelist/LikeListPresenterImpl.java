/*
 * Runs the like-list screen through two helpers built from one lifecycle transformer: a
 * MeetRepository for paged browsed-list requests and a SuperLikePresenter for super-likes. Page
 * results reach the view with the caller's isMore flag passed through unchanged. A super-like
 * copies the entry into a UserIndex.Ret and lets the helper send it. The view's loading dialog is
 * shown and dismissed around that request, and on success the entry is marked SUPERLIKE.
 */
package app.likelist;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.SuperLikePresenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.enums.LikeType;

public class LikeListPresenterImpl implements LikeListPresenter {

    public final LifecycleTransformer lifecycle;
    public final LikeListView view;
    public final MeetRepository repository;
    public final SuperLikePresenter likeHelper;

    public LikeListPresenterImpl(Context context, LifecycleTransformer lifecycle, LikeListView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new MeetRepository(this.lifecycle);
        // view.getActivity() is read here, before setPresenter, so the view must already have its
        // Activity when the presenter is built.
        this.likeHelper = new SuperLikePresenter(view.getActivity(), this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadBrowsedList(boolean isMore, int page) {
        repository.getBrowsedList(
                new GetBrowsedList.Req(page),
                new ApiCallback<ResultPage<GetBrowsedList.Ret>>() {
                    @Override
                    public void onFailure(ApiException ex) {
                        view.showToast(ex.getDisplayMessage());
                        // isMore is passed back on failure as well, with null in place of the
                        // page.
                        view.showBrowsedList(isMore, null);
                    }

                    @Override
                    public void onSuccess(ResultModel<ResultPage<GetBrowsedList.Ret>> model) {
                        view.showBrowsedList(isMore, model.getData());
                    }
                }
        );
    }

    @Override
    public void superLike(GetLikeList.Ret item) {
        // Copies the entry's user id, nickname, sex, like type and description into a fresh
        // UserIndex.Ret; every other field keeps its default.
        UserIndex.Ret ret = new UserIndex.Ret();
        ret.setId(item.getUserId());
        ret.setUserName(item.getNickName());
        ret.setSex(item.getSex());
        ret.setLikeType(item.getLikeType());
        ret.setUserDes(item.getDes());
        likeHelper.like(
                ret,
                LikeType.SUPERLIKE,
                false,
                new SuperLikePresenter.LikeCallback<MeetCtrl.Ret>() {
                    @Override
                    public void onFailure(ApiException ex) {
                        view.getLoadingDialog().dismiss();
                        view.showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(ResultModel<MeetCtrl.Ret> model) {
                        view.getLoadingDialog().dismiss();
                        // Updates the list entry in place before showing it, so the view gets the
                        // same object now set to SUPERLIKE.
                        item.setLikeType(LikeType.SUPERLIKE);
                        view.showLikeItem(item);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Calls the parent's onFinish first, then closes the dialog whatever the
                        // outcome was.
                        view.getLoadingDialog().dismiss();
                    }

                    @Override
                    public void onStart2() {
                        // The dialog shown here is the one the other three callbacks dismiss.
                        view.getLoadingDialog().show();
                    }
                }

        );
    }
}
