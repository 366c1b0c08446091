/*
 * Presenter contract with a single call that fetches the full occupation list.
 */
package app.occupation;

import app.base.mvp.Presenter;

public interface OccupationPresenter extends Presenter {

  void loadOccupations();
}
