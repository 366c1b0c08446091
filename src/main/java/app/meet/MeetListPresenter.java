/*
 * Presenter contract for the meet screen, with one call that loads the meet list.
 */
package app.meet;

import app.base.mvp.Presenter;

public interface MeetListPresenter extends Presenter {

  void loadMeetList();
}
