/*
 * UI side of the stub screen, with toast and loading support only.
 */
package app.user.stub;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

public interface StubPresenter extends PresenterHolder<StubView>, ToastView, LoadingView {

}
