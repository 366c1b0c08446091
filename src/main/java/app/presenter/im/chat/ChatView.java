/*
 * Callbacks that the chat presenter drives: a page of history (empty on failure), each incoming
 * message, a sent message's new state with its resend flag, blacklist state and contact detail.
 */
package app.presenter.im.chat;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.model.IMMessage;

import java.util.List;

public interface ChatView extends PresenterHolder<ChatPresenter>, ToastView, LoadingView {

  void showMessages(List<IMMessage> messages);

  void appendMessage(IMMessage message);

  void setBlacklisted(boolean isAdd);

  void updateMessage(IMMessage imMessage, boolean resend);

  void showContactDetail(RecentContactDetail.Ret detail);
}
