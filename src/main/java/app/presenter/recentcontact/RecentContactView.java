/*
 * Callbacks from the recent-contact presenter: unread count, the merged and sorted contact list,
 * recommendations, a contact's detail and deletion result, plus raw SDK conversation changes
 * passed on without merging.
 */
package app.presenter.recentcontact;

import com.tencent.imsdk.v2.V2TIMConversation;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.model.MyRecentContact;

import java.util.List;

public interface RecentContactView
    extends PresenterHolder<RecentContactPresenter>, ToastView {

  void showUnreadCount(int msgCount);

  void onConversationsChanged(List<V2TIMConversation> conversationList);

  void showRecentContacts(List<MyRecentContact> myRecentContacts);

  void showRecommendList(List<RecommendList.Ret> recommends);

  void showRecentContactDetail(RecentContact.Ret ret);

  void onContactDeleted(MyRecentContact contact);
}
