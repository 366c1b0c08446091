/*
 * Presenter contract for loading one message page, with a reload flag that is passed back to the
 * view.
 */
package app.message;

import app.base.mvp.Presenter;

public interface MessagePresenter extends Presenter {

  void loadMessages(int page, boolean reload);
}
