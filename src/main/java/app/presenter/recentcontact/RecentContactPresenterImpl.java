/*
 * Builds the recent-contact screen. Backend contact records are merged with the IM SDK's
 * conversations, then sorted newest first on a background thread and shown on the main thread. It
 * also loads the unread count, recommendations and contact detail, and deletes a contact on the
 * server before deleting it locally. The constructor registers a conversation listener that passes
 * SDK change events straight to the view, and onDestroy clears it. Two flags keep contact loads
 * and recommendation loads from overlapping.
 */
package app.presenter.recentcontact;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;

import app.im.ImCallback;
import app.im.ImConversation;
import app.net.ApiCallback;
import app.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.mivorio.app.data.entity.DelRecentContact;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.model.MyRecentContact;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.IMRepository;
import io.mivorio.app.data.source.MsgRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecentContactPresenterImpl implements RecentContactPresenter {
  public final RecentContactView view;
  public final com.trello.rxlifecycle3.LifecycleTransformer lifecycle;
  public final ConversationListener conversationListener;
  public final IMRepository imRepository;
  public final MsgRepository msgRepository;
  /**
   * Stays set from the start of loadRecentContacts until buildContacts shows a list, or until the
   * backend request fails.
   */
  public AtomicBoolean loadingContacts = new AtomicBoolean(false);
  public AtomicBoolean loadingRecommend = new AtomicBoolean(false);

  public RecentContactPresenterImpl(Context context, com.trello.rxlifecycle3.LifecycleTransformer lifecycle, RecentContactView view) {
    this.lifecycle = lifecycle;
    this.view = view;
    imRepository = new IMRepository(lifecycle);
    msgRepository = new MsgRepository(lifecycle);
    this.view.setPresenter(this);
    conversationListener = new ConversationListener();
    ImConversation.setConversationListener(conversationListener);
  }

  @Override
  public void loadRecommendList() {
    if (loadingRecommend.get()) {
      return;
    }
    // The flag is cleared in onFinish, not in the success or failure methods, so both outcomes are
    // covered in one place.
    loadingRecommend.set(true);
    imRepository.getRecommendList(
        new RecommendList.Req(),
        new ApiCallback<List<RecommendList.Ret>>() {
          @Override
          public void onSuccess(ResultModel<List<RecommendList.Ret>> model) {
            view.showRecommendList(model.getData());
          }

          @Override
          public void onFailure(ApiException apiException) {}

          @Override
          public void onFinish() {
            super.onFinish();
            loadingRecommend.set(false);
          }
        });
  }

  @Override
  public void loadRecentContacts() {
    if (loadingContacts.get()) {
      return;
    }
    // A call made while a load is still running is dropped, not queued.
    loadingContacts.set(true);
    imRepository.getRecentContactList(
        new RecentContact.Req(),
        new ApiCallback<List<RecentContact.Ret>>() {
          @Override
          public void onSuccess(ResultModel<List<RecentContact.Ret>> model) {
            // The SDK conversation list is fetched only after the backend list has arrived.
            // Whether that fetch succeeds or fails, buildContacts runs; on failure it gets null,
            // so contacts are shown without SDK data.
            ImConversation.getConversationList(
                new ImCallback<V2TIMConversationResult>() {
                  @Override
                  public void onFail(ApiException e) {
                    buildContacts(model.getData(), null);
                  }

                  @Override
                  public void onSuccess(V2TIMConversationResult result) {
                    buildContacts(model.getData(), result.getConversationList());
                  }
                });
          }

          @Override
          public void onFailure(ApiException apiException) {
            // On this path buildContacts never runs, so the flag is cleared here.
            loadingContacts.set(false);
          }
        });
  }

  @Override
  public void loadUnreadCount() {
    msgRepository.getMsgUnRead(
        new MsgUnRead.Req(),
        new ApiCallback<MsgUnRead.Ret>() {
          @Override
          public void onSuccess(ResultModel<MsgUnRead.Ret> model) {
            view.showUnreadCount(model.getData().getMsgCount());
          }

          @Override
          public void onFailure(ApiException apiException) {}
        });
  }

  @Override
  public void onDestroy() {
    ImConversation.clearConversationListener();
  }

  public final void buildContacts(
      List<RecentContact.Ret> recentContactList, List<V2TIMConversation> conversationList) {
    // A null backend list is shown as an empty list, and the flag is cleared at once because the
    // stream below is skipped.
    if (recentContactList == null) {
      view.showRecentContacts(new ArrayList<>());
      loadingContacts.set(false);
      return;
    }
    Observable.fromIterable(recentContactList)
        .map(
            new Function<RecentContact.Ret, MyRecentContact>() {
              @Override
              public MyRecentContact apply(RecentContact.Ret ret) throws Exception {
                MyRecentContact myRecentContact = new MyRecentContact(ret);
                // Each conversation with a matching userID is applied in list order, so if several
                // match, the last one's updateInfo runs last. A contact with no match keeps only
                // its backend data.
                if (conversationList != null) {
                  for (V2TIMConversation conversation : conversationList) {
                    if (ret.getUserId().equals(conversation.getUserID())) {
                      myRecentContact.updateInfo(conversation);
                    }
                  }
                }
                return myRecentContact;
              }
            })
        .toSortedList(
            // newest first; contacts without a time go last
            new Comparator<MyRecentContact>() {
              @Override
              public int compare(MyRecentContact o1, MyRecentContact o2) {
                // Contacts with a time sort before those without. When both have one, compareTo is
                // negated: if o1's time compares greater than o2's, the result is negative and o1
                // comes first. Two contacts without a time compare equal.
                if (o1.getTime() != null && o2.getTime() == null) {
                  return -1;
                }
                if (o1.getTime() == null && o2.getTime() != null) {
                  return 1;
                }
                if (o1.getTime() != null && o2.getTime() != null) {
                  return -o1.getTime().compareTo(o2.getTime());
                }
                return 0;
              }
            })
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new io.reactivex.functions.BiConsumer<List<MyRecentContact>, Throwable>() {
              @Override
              public void accept(
                  List<MyRecentContact> myRecentContacts, Throwable throwable) throws Exception {
                // The flag is cleared in the same callback that shows the list, once the sorted
                // list has been delivered.
                view.showRecentContacts(myRecentContacts);
                loadingContacts.set(false);
              }
            });
  }

  public void deleteContact(MyRecentContact contact) {
    imRepository.delRecentContact(
        new DelRecentContact.Req(contact.getUserId()),
        new ApiCallback<DelRecentContact.Ret>() {
          @Override
          public void onSuccess(ResultModel<DelRecentContact.Ret> model) {
            // The local SDK conversation is removed only after the server confirms. On failure the
            // local conversation stays and the error is toasted.
            ImConversation.deleteConversation(contact.getUserId());
            view.onContactDeleted(contact);
          }

          @Override
          public void onFailure(ApiException apiException) {
            view.showToast(apiException.getDisplayMessage());
          }
        });
  }

  public void loadContactDetail(String userId) {
    // The request type is the detail request, but the reply is read as a plain recent-contact
    // record. A failure leaves the view unchanged.
    imRepository.getRecentContactDetail(
        new RecentContactDetail.Req(userId),
        new ApiCallback<RecentContact.Ret>() {
          @Override
          public void onSuccess(ResultModel<RecentContact.Ret> model) {
            view.showRecentContactDetail(model.getData());
          }

          @Override
          public void onFailure(ApiException apiException) {}
        });
  }

  public void resetContacts(List<MyRecentContact> myRecentContacts) {
    // The listener is cleared and set again, then contacts reload. If a load is already running,
    // the loading flag makes that reload return at once.
    ImConversation.clearConversationListener();
    ImConversation.setConversationListener(conversationListener);
    loadRecentContacts();
  }

  /**
   * Changed and new conversations are both sent to the same view method, so the view cannot tell
   * the two events apart. The lists are passed on as they are, not merged with backend data.
   */
  public class ConversationListener extends V2TIMConversationListener {
    @Override
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
      super.onConversationChanged(conversationList);
      view.onConversationsChanged(conversationList);
    }

    @Override
    public void onNewConversation(List<V2TIMConversation> conversationList) {
      super.onNewConversation(conversationList);
      view.onConversationsChanged(conversationList);
    }
  }
}
