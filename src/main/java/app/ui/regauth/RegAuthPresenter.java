/*
 * Presenter contract for the authentication list screen and quick face authentication.
 */
package app.ui.regauth;

import app.base.mvp.Presenter;

public interface RegAuthPresenter extends Presenter {

    void startQuickFaceAuth();

    void loadAuthList(boolean isRegAuth);
}
