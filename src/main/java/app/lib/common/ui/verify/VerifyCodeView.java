/*
 * Screen side of phone-code login: holds its presenter, shows toasts and loading, and receives the
 * login result.
 */
package app.lib.common.ui.verify;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.LoginResult;

public interface VerifyCodeView extends PresenterHolder<VerifyCodePresenter>, ToastView, LoadingView {

    void onLoginSuccess(LoginResult loginResult);
}
