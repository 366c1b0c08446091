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

    V2TIMManager.getMessageManager().getC2CHistoryMessageList(identifier,count,last ==null ? null : last.getMessage(),new V2TIMSendCallback<List<V2TIMMessage>>(){

      @Override
      public void onProgress(int i) {
        callback.onProgress(i);
      }

      @Override
      public void onError(int i, String s) {
        callback.onError(i,s);
      }

      @Override
      public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        if (v2TIMMessages == null) {
          return;
        }

        e.b.j_2.b(v2TIMMessages)
          .b(new e.b.x.f_2<V2TIMMessage, IMMessage>() {
            @Override
            public IMMessage a(V2TIMMessage message) throws Exception {
              IMMessage m = new IMMessage(message);
              return m;
            }
          })
          .d()
          .a(new e.b.x.f_2<List<IMMessage>, List<IMMessage>>() {
            @Override
            public List<IMMessage> a(List<IMMessage> list) throws Exception {
              Collections.reverse(list);
              return list;
            }
          })
          .b(e.b.b0.b_2.a())
          .a(e.b.u.b.a_2.a())
          .a(
            new e.b.x.e_2<List<IMMessage>>() {
              @Override
              public void a(List<IMMessage> r) throws Exception {
                callback.onSuccess(r);
              }
            },
            new e.b.x.e_2<Throwable>() {
              @Override
              public void a(Throwable t) throws Exception {
                callback.onError(0, "获取失败");
              }
            }
          );
      }
    });
  }
}
