/*
 * View contract for the auth submit screen, covering toasts, a loading dialog and a success
 * signal.
 */
package app.ui.authsubmit;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

public interface AuthSubmitView extends PresenterHolder<AuthSubmitPresenter>, ToastView, LoadingView {

    void showSubmitSuccess();
}
