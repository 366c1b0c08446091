/*
 * Chat screen actions: send or resend a message, page in history before a given message, add or
 * remove a user from the blacklist, and load contact detail.
 */
package app.presenter.im.chat;

import app.base.mvp.Presenter;

import io.mivorio.app.data.model.IMMessage;

public interface ChatPresenter extends Presenter {

  void sendMessage(IMMessage imMessage);

  void sendMessage(IMMessage imMessage, boolean resend);

  void loadMessages(String otherId, IMMessage message, int count);

  void updateBlackList(String userId, boolean isAdd);

  void loadRecentContactDetail(String userId);
}
