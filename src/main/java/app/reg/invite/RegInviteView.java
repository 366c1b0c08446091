/*
 * Tells the registration screen that joining by invite code succeeded.
 */
package app.reg.invite;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

public interface RegInviteView extends PresenterHolder<RegInvitePresenter>, ToastView, LoadingView {


    void onInviteJoined();
}
