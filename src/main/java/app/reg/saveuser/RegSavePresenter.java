/*
 * UI callbacks for saving registration info: success, toast and loading dialog.
 */
package app.reg.saveuser;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

public interface RegSavePresenter extends PresenterHolder<RegSaveView>, ToastView, LoadingView {

    void onSaveSuccess();
}
