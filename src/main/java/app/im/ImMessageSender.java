package app.im;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import app.user.UserStore;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.model.IMMessage;

public class ImMessageSender {

  /** 发送消息 */
  public static void sendMessage2(IMMessage message, boolean canRecall, final ImCallback<V2TIMMessage> callback) {
    V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();

    BaseUserInfo.Ret me = UserStore.getProfile();
    info.setTitle("新消息");
    d.j.c.m dataType = new d.j.c.m();
    dataType.a("dataType", 10);

    if (me != null) {
      info.setDesc(me.getNickName() + "给你发了一条消息");

      d.j.c.m data = new d.j.c.m();
      data.a("uid", me.getUserId());
      data.a("name", me.getNickName());
      data.a("photo", me.getPhoto());
      dataType.a("data", data);
    } else {
      info.setDesc("你收到一条消息");
    }

    info.setExt(dataType.toString().getBytes(d.j.b.a.a_2.a));
    if (canRecall) {
      V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message.getMessage(),null);
    }
    V2TIMManager.getMessageManager().sendMessage(message.getMessage(),
      message.getUserID(),
      null,
      2,
      false,
      info,
      callback);
  }

  public static void removeListener(ImMessageListener listener) {
    V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener.getAdvancedMsgListener());
  }

  public static void addListener(ImMessageListener listener) {
    V2TIMManager.getMessageManager().addAdvancedMsgListener(listener.getAdvancedMsgListener());
  }

  public static void markC2CRead(String identifier) {
    V2TIMManager.getMessageManager().markC2CMessageAsRead(identifier, null);
  }
}
