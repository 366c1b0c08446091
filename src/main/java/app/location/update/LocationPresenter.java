/*
 * UI callback told whether a location upload succeeded, plus toast display.
 */
package app.location.update;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

public interface LocationPresenter extends PresenterHolder<LocationView>, ToastView {

    void onLocationUpdated(boolean success);
}
