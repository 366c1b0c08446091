/*
 * Loads one page of one-to-one history and delivers it as IMMessage objects: the SDK result is
 * converted on a computation thread, reversed, and handed to the caller's callback on the main
 * thread.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import io.mivorio.app.data.model.IMMessage;

import java.util.Collections;
import java.util.List;

public class ImHistory {
  /**
   * 获取c2c历史消息
   *
   * @param identifier 用户账号
   * @param last 上次 message，第一次获取传 null
   * @param count 历史数据的条数
   */
  public static void getHistoryMessages(
    String identifier, IMMessage last, int count, final ImCallback<List<IMMessage>> callback) {

    // A null last starts from the newest end; otherwise the SDK message wrapped in last anchors
    // the page.
    V2TIMManager.getMessageManager().getC2CHistoryMessageList(identifier,count,last ==null ? null : last.getMessage(),new V2TIMSendCallback<List<V2TIMMessage>>(){

      @Override
      public void onProgress(int progress) {
        callback.onProgress(progress);
      }

      @Override
      public void onError(int code, String desc) {
        // SDK failures go through ImCallback.onError, so they reach onFail as an ApiException.
        callback.onError(code,desc);
      }

      @Override
      public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        if (v2TIMMessages == null) {
          return;
        }

        io.reactivex.Observable.fromIterable(v2TIMMessages)
          .map(new io.reactivex.functions.Function<V2TIMMessage, IMMessage>() {
            @Override
            public IMMessage apply(V2TIMMessage message) throws Exception {
              return new IMMessage(message);
            }
          })
          .toList()
          .map(new io.reactivex.functions.Function<List<IMMessage>, List<IMMessage>>() {
            @Override
            public List<IMMessage> apply(List<IMMessage> list) throws Exception {
              // Reverses the SDK order in place, e.g. [m3, m2, m1] is delivered as [m1, m2, m3].
              Collections.reverse(list);
              return list;
            }
          })
          .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
            new io.reactivex.functions.Consumer<List<IMMessage>>() {
              @Override
              public void accept(List<IMMessage> messages) throws Exception {
                callback.onSuccess(messages);
              }
            },
            new io.reactivex.functions.Consumer<Throwable>() {
              @Override
              public void accept(Throwable t) throws Exception {
                // Any conversion failure is reported with code 0 and a fixed text instead of the
                // original exception.
                callback.onError(0, "获取失败");
              }
            }
          );
      }
    });
  }
}
