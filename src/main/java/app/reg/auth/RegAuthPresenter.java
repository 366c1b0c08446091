/*
 * Declares the one action of the registration auth screen: loading its game list.
 */
package app.reg.auth;

import app.base.mvp.Presenter;

public interface RegAuthPresenter extends Presenter {

    void loadAuthGameList();
}
