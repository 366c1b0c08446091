/*
 * Drives the phone-code login screen. It sends code requests and login requests through a
 * UserRepository tied to the screen's lifecycle transformer, and passes the outcomes back to the
 * VerifyCodeView. The constructor registers itself with the view, so the view can call requestCode
 * and verifyCode right after creating it. Both requests hand the view's loading dialog to their
 * ApiCallback, and failures become toasts showing the exception's display message.
 */
package app.lib.common.ui.verify;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.LoginByPhone;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.data.entity.SendCode;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

/**
 * 验证码页：请求验证码，再用手机号和验证码登录
 */
public class VerifyCodePresenterImpl implements VerifyCodePresenter {
    public final UserRepository repository;
    public final VerifyCodeView view;

    public VerifyCodePresenterImpl(Context context, LifecycleTransformer lifecycle, VerifyCodeView view) {
        this.view = view;
        repository = new UserRepository(lifecycle);
        view.setPresenter(this);
    }

    @Override
    public void requestCode(String countryCode, String phone) {
        repository.sendCode(new SendCode(countryCode, phone), new ApiCallback<Object>(view.getLoadingDialog()) {
            // A sent code needs no reply on screen; only failures reach the user.
            @Override
            public void onSuccess(ResultModel<Object> result) {
            }

            @Override
            public void onFailure(ApiException e) {
                view.showToast(e.getDisplayMessage());
            }
        });
    }

    @Override
    public void verifyCode(String countryCode, String phone, String code) {
        repository.loginByPhone(new LoginByPhone(countryCode, phone, code), new ApiCallback<LoginResult>(view.getLoadingDialog()) {
            @Override
            public void onSuccess(ResultModel<LoginResult> result) {
                // Hands the returned LoginResult to the view unchanged.
                view.onLoginSuccess(result.getData());
            }

            @Override
            public void onFailure(ApiException e) {
                view.showToast(e.getDisplayMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
