/*
 * Presenter contract with one call that loads basic user info.
 */
package app.profile;

import app.base.mvp.Presenter;

public interface ProfilePresenter extends Presenter {

  void loadUserInfo();
}
