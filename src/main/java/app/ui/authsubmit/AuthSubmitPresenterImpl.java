/*
 * Presenter that sends an authentication submission through one of two repositories and reports
 * the outcome to its view. Both paths build the same AuthSubmit.Req and a callback that shows the
 * view's loading dialog, which the user can cancel to dispose the request. On success the view is
 * told the submission went through; on failure the error text is shown as a toast.
 */
package app.ui.authsubmit;

import android.app.Dialog;
import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;
import app.net.ApiException;

import io.mivorio.app.data.entity.AuthSubmit;
import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;
import io.mivorio.app.data.source.UserRepository;

public class AuthSubmitPresenterImpl implements AuthSubmitPresenter {
    public final LifecycleTransformer provider;
    public final AuthSubmitView view;
    public final UserRegRepository regRepository;
    public final UserRepository userRepository;

    public AuthSubmitPresenterImpl(Context context, LifecycleTransformer provider,
                                 AuthSubmitView view) {
        this.provider = provider;
        this.view = view;
        regRepository = new UserRegRepository(this.provider);
        userRepository = new UserRepository(this.provider);

        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitAuth(boolean isRegChannel,int authType, Integer channelNo, int status, BaseUploadReq certData) {
        Dialog dialog = view.getLoadingDialog();
        // When isRegChannel is true, the registration repository's authSubmit handles the request;
        // otherwise the user repository's submitAuth receives the same request.
        if(isRegChannel){
            regRepository.authSubmit(new AuthSubmit.Req(authType,channelNo, status, certData), new ApiCallback() {
                @Override
                public void onSuccess(ResultModel result) {
                    view.showSubmitSuccess();
                }

                @Override
                public void onFailure(ApiException e) {
                    // getDisplayMessage appends the code, so a toast reads like "message [code]".
                    view.showToast(e.getDisplayMessage());
                }
            }.setDialog(dialog));
        }else{
            userRepository.submitAuth(new AuthSubmit.Req(authType,channelNo, status, certData), new ApiCallback() {
                @Override
                public void onSuccess(ResultModel result) {
                    view.showSubmitSuccess();
                }

                @Override
                public void onFailure(ApiException e) {
                    view.showToast(e.getDisplayMessage());
                }
            }.setDialog(dialog));
        }

    }
}
