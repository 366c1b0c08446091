/*
 * Presenter for the authentication list screen that loads either the registration-time list or the
 * user's list and starts quick face authentication. Each request goes through a repository with an
 * ApiCallback whose handlers update the view. Every failure here shows the error as a toast.
 */
package app.ui.regauth;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;
import io.mivorio.app.data.source.UserRepository;

import java.util.List;

import com.trello.rxlifecycle3.LifecycleTransformer;

public class RegAuthPresenterImpl implements RegAuthPresenter {
    public final LifecycleTransformer provider;
    public final RegAuthView view;
    public final UserRegRepository regRepository;
    public final UserRepository userRepository;

    public RegAuthPresenterImpl(Context context, LifecycleTransformer provider, RegAuthView view) {
        this.provider = provider;
        this.view = view;
        regRepository = new UserRegRepository(this.provider);
        userRepository = new UserRepository(this.provider);

        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void startQuickFaceAuth() {
        ReqParam param = new ReqParam();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(ResultModel result) {
                view.showAuthError();
            }

            @Override
            public void onFailure(ApiException e) {
                view.showToast(e.getDisplayMessage());
            }
        };
        // The dialog is attached before the request starts, because the observer shows it on
        // subscription and its cancel listener disposes the request.
        callback.setDialog(view.getLoadingDialog());
        userRepository.quickFaceAuth(param, callback);
    }

    @Override
    public void loadAuthList(boolean isRegAuth) {
        // Neither branch is given a dialog, so progress is shown through the page's loading state:
        // success hides it and failure switches it to ERROR.
        if (isRegAuth) {
            // The registration list arrives as a single RegAuthList.Ret object.
            regRepository.regAuthList(new RegAuthList.Req(), new ApiCallback<RegAuthList.Ret>() {
                @Override
                public void onSuccess(ResultModel<RegAuthList.Ret> result) {
                    view.showRegAuth(result.getData());
                    // Called after the data is handed to the view, so loading ends only once the
                    // list is shown.
                    view.hideLoading();
                }

                @Override
                public void onFailure(ApiException e) {
                    view.showToast(e.getDisplayMessage());
                    view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                }
            });
        } else {
            // The user's list arrives as a plain List of AuthInfo entries, typed by this
            // callback's parameter.
            userRepository.getAuthList(new ReqParam(), new ApiCallback<List<RegAuthList.AuthInfo>>() {
                @Override
                public void onSuccess(ResultModel<List<RegAuthList.AuthInfo>> result) {
                    view.showAuthList(result.getData());
                    view.hideLoading();
                }

                @Override
                public void onFailure(ApiException e) {
                    view.showToast(e.getDisplayMessage());
                    view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                }
            });
        }

    }
}
