/*
 * Connects the chat screen to the IM helpers and backend repositories. History is paged through
 * ImHistory behind a flag that stops overlapping loads. Sends go through ImMessageSender, and each
 * result is written back into the same IMMessage before the view is told. Blacklist changes go
 * through UserRepository. Incoming messages arrive through a listener that the constructor
 * registers and onDestroy removes, so onDestroy must run to stop the view from receiving messages.
 */
package app.presenter.im.chat;

import android.content.Context;

import io.mivorio.app.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.im.ImCallback;
import app.im.ImChatState;
import app.im.ImHistory;
import app.im.ImMessageListener;
import app.im.ImMessageSender;
import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.UpdateBlackList;
import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.IMRepository;
import io.mivorio.app.data.source.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatPresenterImpl implements ChatPresenter {
  public final ChatView view;
  public final LifecycleTransformer lifecycle;
  public final MessageListener messageListener;
  public final IMRepository imRepository;
  public final UserRepository userRepository;
  /**
   * True while a history request is outstanding; a loadMessages call made during that time returns
   * at once and is not queued.
   */
  public AtomicBoolean loadingMessages = new AtomicBoolean(false);

  public ChatPresenterImpl(Context context, LifecycleTransformer lifecycle, ChatView view) {
    this.lifecycle = lifecycle;
    this.view = view;
    imRepository = new IMRepository(lifecycle);
    userRepository = new UserRepository(lifecycle);
    view.setPresenter(this);
    messageListener = new MessageListener();
    // Registered last, once view and repositories are set, because onNewMessage calls straight
    // into the view.
    ImMessageSender.addListener(messageListener);
  }

  @Override
  public void loadRecentContactDetail(String userId) {
    imRepository
        .recentContactListDetail(
            new RecentContactDetail.Req(userId),
            new ApiCallback<RecentContactDetail.Ret>() {
              @Override
              public void onSuccess(ResultModel<RecentContactDetail.Ret> model) {
                // The requested userId is stamped onto the returned detail before the view sees
                // it. A failure is ignored, so the view gets nothing.
                model.getData().setUserId(userId);
                view.showContactDetail(model.getData());
              }

              @Override
              public void onFailure(ApiException apiException) {}
            });
  }

  @Override
  public void onDestroy() {
    ImMessageSender.removeListener(messageListener);
  }

  @Override
  public void loadMessages(String otherId, IMMessage message, int count) {
    if (loadingMessages.get()) {
      return;
    }
    // The flag is cleared in both callbacks. If either callback never runs, later loadMessages
    // calls are ignored.
    loadingMessages.set(true);
    ImHistory.getHistoryMessages(
        otherId,
        message,
        count,
        new ImCallback<List<IMMessage>>() {
          @Override
          public void onFail(ApiException e) {
            // On failure the view still gets a list, an empty one, instead of no call at all.
            view.showMessages(new ArrayList<>());
            loadingMessages.set(false);
          }

          @Override
          public void onSuccess(List<IMMessage> messages) {
            // The flag is cleared before the view is updated, so a loadMessages call made from
            // inside showMessages goes ahead.
            loadingMessages.set(false);
            view.showMessages(messages);
          }
        });
  }

  @Override
  public void sendMessage(IMMessage message, boolean resend) {
    ImMessageSender.sendMessage(
        message,
        resend,
        new ImCallback<V2TIMMessage>() {
          @Override
          public void onFail(ApiException e) {
            // The same message object is marked with the SDK's send-fail status and passed back
            // together with the resend flag, so the view can update its existing entry.
            message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            view.updateMessage(message, resend);
          }

          @Override
          public void onSuccess(V2TIMMessage msg) {
            // The message is refreshed from the SDK's sent message before the view redraws it.
            message.update(msg);
            view.updateMessage(message, resend);
          }
        });
  }

  @Override
  public void sendMessage(IMMessage message) {
    // The one-argument form always counts as a first send.
    sendMessage(message, false);
  }

  @Override
  public void updateBlackList(String userId, boolean isAdd) {
    userRepository.updateBlackList(
        isAdd ? UpdateBlackList.Req.addBlackReq(userId) : UpdateBlackList.Req.removeBlackReq(userId),
        new ApiCallback<UpdateBlackList.Ret>(view.getLoadingDialog()) {
          @Override
          public void onFailure(ApiException apiException) {
            view.showToast(apiException.getDisplayMessage());
          }

          @Override
          public void onSuccess(ResultModel<UpdateBlackList.Ret> model) {
            if (isAdd) {
              view.showToastRes(R.string.add_black_list_succ);
            } else {
              view.showToastRes(R.string.remove_black_list_succ);
            }
            view.setBlacklisted(isAdd);
          }
        });
  }

  public class MessageListener extends ImMessageListener {
    @Override
    public void onNewMessage(IMMessage message) {
      // The conversation is marked read only when the sender is the chat that is open now. The
      // message is appended whatever its sender.
      if (message.getUserID().equals(ImChatState.currentChatUserId)) {
        ImMessageSender.markC2CRead(message.getUserID());
      }
      view.appendMessage(message);
    }
  }
}
