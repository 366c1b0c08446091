/*
 * Loads another user's profile page, requests a meeting with that user, and adds or removes the
 * user from the blacklist, passing each outcome to the view. Profile loading and blacklist changes
 * go through one UserRepository. Meeting requests are delegated to a SuperLikePresenter built from
 * the view's activity. Both objects share the lifecycle transformer given to the constructor. The
 * profile load reports progress through the page loading state, while the meeting and blacklist
 * requests use the view's loading dialog.
 */
package app.user.index;

import android.content.Context;

import io.mivorio.app.R;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.SuperLikePresenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.UpdateBlackList;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.data.source.UserRepository;

/**
 * 用户主页的presenter
 */
public class UserIndexPresenterImpl implements UserIndexPresenter {

    public final LifecycleTransformer lifecycle;
    public final UserIndexView view;
    public final UserRepository userRepository;
    public final SuperLikePresenter meetController;

    public UserIndexPresenterImpl(Context context, LifecycleTransformer lifecycle, UserIndexView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        userRepository = new UserRepository(this.lifecycle);
        new MeetRepository(this.lifecycle);
        // getActivity is called in the constructor, before setPresenter, so the view must already
        // be able to return its activity at that point.
        meetController = new SuperLikePresenter(view.getActivity(), this.lifecycle);
        view.setPresenter(this);
    }

    @Override
    public void loadUserIndex(String userId) {
        userRepository.userIndex(new UserIndex.Req(userId),
                new ApiCallback<UserIndex.Ret>() {
                    @Override public void onSuccess(ResultModel<UserIndex.Ret> result) {
                        view.showUserIndex(result.getData());
                        // The profile is shown before loading is hidden. On failure the page is
                        // set to ERROR instead.
                        view.hideLoading();
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                        view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                    }
                });
    }

    @Override
    public void applyMeetCtrl(UserIndex.Ret data) {
        // checkLikeType drives the meeting flow. This callback only shows the loading dialog when
        // onStart2 fires, dismisses it on success or failure, and on success passes the returned
        // WeChat id to the view.
        meetController.checkLikeType(data, true, new SuperLikePresenter.LikeCallback<MeetCtrl.Ret>() {

            @Override public void onSuccess(ResultModel<MeetCtrl.Ret> result) {
                view.getLoadingDialog().dismiss();
                view.showWechat(result.getData().getWechat());
            }

            @Override public void onFailure(ApiException e) {
                // Failure only dismisses the dialog. Unlike the other actions in this class, no
                // toast is shown.
                view.getLoadingDialog().dismiss();
            }

            @Override
            public void onStart2() {
                view.getLoadingDialog().show();
            }
        });
    }

    @Override
    public void updateBlackList(String userId, final boolean add) {
        // The add flag selects the factory; for example, add true builds addBlackReq(userId) and
        // add false builds removeBlackReq(userId).
        UpdateBlackList.Req req = add ?
                UpdateBlackList.Req.addBlackReq(userId) :
                UpdateBlackList.Req.removeBlackReq(userId);
        userRepository.updateBlackList(req,
                new ApiCallback<UpdateBlackList.Ret>(view.getLoadingDialog()) {

                    @Override public void onSuccess(ResultModel<UpdateBlackList.Ret> result) {
                        if (add) {
                            view.showToastRes(R.string.add_black_list_succ);
                        } else {
                            view.showToastRes(R.string.remove_black_list_succ);
                        }
                        // setBlackListed receives the same add flag, so after a successful removal
                        // the view is told false.
                        view.setBlackListed(add);
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
