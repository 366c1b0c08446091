/*
 * Sends one-to-one messages with offline push details attached, marks chats read, and registers or
 * removes ImMessageListener instances with the SDK message manager.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import app.user.UserStore;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.model.IMMessage;

public class ImMessageSender {

  /** 发送消息 */
  public static void sendMessage(IMMessage message, boolean resend, final ImCallback<V2TIMMessage> callback) {
    V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();

    BaseUserInfo.Ret me = UserStore.getProfile();
    info.setTitle("新消息");
    // The push extension is a JSON object such as
    // {"dataType":10,"data":{"uid":…,"name":…,"photo":…}}, with data present only when a profile
    // is loaded, and it is sent as UTF-8 bytes.
    com.google.gson.JsonObject dataType = new com.google.gson.JsonObject();
    dataType.addProperty("dataType", 10);

    if (me != null) {
      info.setDesc(me.getNickName() + "给你发了一条消息");

      com.google.gson.JsonObject data = new com.google.gson.JsonObject();
      data.addProperty("uid", me.getUserId());
      data.addProperty("name", me.getNickName());
      data.addProperty("photo", me.getPhoto());
      dataType.add("data", data);
    } else {
      info.setDesc("你收到一条消息");
    }

    info.setExt(dataType.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    if (resend) {
      // On resend the local copy is deleted first, so the previously stored message is not kept
      // alongside the new attempt.
      V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message.getMessage(),null);
    }
    // A null group id sends to the user id as a one-to-one message, and false for online-only lets
    // receivers who are offline get it through push.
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
