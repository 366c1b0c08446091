/*
 * Contact-list screen actions: load recent contacts, unread count and recommendations.
 */
package app.presenter.recentcontact;

import app.base.mvp.Presenter;

public interface RecentContactPresenter extends Presenter {
  void loadRecentContacts();

  void loadUnreadCount();

  void loadRecommendList();
}
