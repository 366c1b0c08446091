/*
 * UI side of the user home screen: toasts and a loading dialog.
 */
package app.user.home;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

public interface UserPresenter extends PresenterHolder<UserView>, ToastView, LoadingView {

}
