/*
 * View side of the message screen: result is null when the page request failed, and reload repeats
 * the flag given to loadMessages.
 */
package app.message;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.model.ResultPage;

public interface MessageView extends PresenterHolder<MessagePresenter>, ToastView {
  void showMessages(boolean reload, ResultPage<MsgList.Ret> result);
}
