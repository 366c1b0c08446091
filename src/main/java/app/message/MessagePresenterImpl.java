/*
 * Loads a page of messages through MsgRepository and hands the view either the page or, on
 * failure, null, together with the caller's reload flag. No state is kept between calls, so
 * requests for several pages can be in flight at once.
 */
package app.message;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.MsgRepository;

public class MessagePresenterImpl implements MessagePresenter {

  public final MessageView view;
  public final MsgRepository msgRepository;
  public final LifecycleTransformer provider;

  public MessagePresenterImpl(Context context, LifecycleTransformer provider, MessageView view) {
    this.provider = provider;
    this.view = view;
    this.msgRepository = new MsgRepository(provider);
    view.setPresenter(this);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void loadMessages(int page, boolean reload) {
    // page goes into the request unchanged. The reload flag is never sent; it is only handed back
    // to the view in either callback.
    msgRepository.getMsgList(
        new MsgList.Req(page),
        new ApiCallback<ResultPage<MsgList.Ret>>() {
          @Override
          public void onFailure(ApiException e) {
            // 服务错误不显示
            view.showMessages(reload, null);
          }

          @Override
          public void onSuccess(ResultModel<ResultPage<MsgList.Ret>> result) {
            view.showMessages(reload, result.getData());
          }
        });
  }
}
