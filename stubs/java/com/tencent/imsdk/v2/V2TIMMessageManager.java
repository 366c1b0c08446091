// Stand-in for Tencent IM's V2TIMMessageManager: C2C messages kept by the REST stand-in server's IM relay.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds messages locally and sends, fetches and marks them read through relay jobs on
 * V2TIMManager's thread. A send first uploads an image, then copies the server-made IDs and times
 * into the caller's message and refreshes that conversation.
 */
public class V2TIMMessageManager {
  static final V2TIMMessageManager instance = new V2TIMMessageManager();

  final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

  private V2TIMMessageManager() {
  }

  public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    listeners.remove(listener);
  }

  public V2TIMMessage createTextMessage(String text) {
    V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
    m.text = text;
    return m;
  }

  public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
    V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
    m.desc = desc;
    m.longitude = longitude;
    m.latitude = latitude;
    return m;
  }

  public V2TIMMessage createImageMessage(String imagePath) {
    V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
    m.localPath = imagePath;
    BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, o);
    m.imageWidth = Math.max(o.outWidth, 0);
    m.imageHeight = Math.max(o.outHeight, 0);
    return m;
  }

  /** Sends to receiver (C2C only: groupID, priority and onlineUserOnly are not used); an image goes up first. */
  public String sendMessage(final V2TIMMessage message, final String receiver, String groupID, int priority,
                            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                            final V2TIMSendCallback<V2TIMMessage> callback) {
    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
    if (offlinePushInfo != null) {
      message.pushTitle = offlinePushInfo.title;
      message.pushDesc = offlinePushInfo.desc;
      message.pushExt = offlinePushInfo.ext == null ? null : Base64.encodeToString(offlinePushInfo.ext, Base64.NO_WRAP);
    }
    V2TIMManager.run(new V2TIMManager.Job<V2TIMMessage>() {
      @Override
      public V2TIMMessage run() throws V2TIMManager.RelayException {
        try {
          if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && message.imageUrl == null) {
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
              throw new V2TIMManager.RelayException(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            message.imageUrl = V2TIMManager.upload(message.localPath, new V2TIMManager.Progress() {
              @Override
              public void on(long current, long total) {
                final int percent = (int) (current * 100 / total);
                V2TIMManager.main(new Runnable() {
                  @Override
                  public void run() {
                    if (callback != null) {
                      callback.onProgress(percent);
                    }
                  }
                });
              }
            });
          }
          JsonObject m = V2TIMManager.gson.toJsonTree(message).getAsJsonObject();
          for (String serverMade : new String[] {"msgID", "seq", "from", "to", "timestamp"}) {
            m.remove(serverMade);
          }
          JsonObject body = new JsonObject();
          body.addProperty("to", receiver);
          body.add("message", m);
          V2TIMMessage sent = V2TIMManager.gson.fromJson(V2TIMManager.call("send", body), V2TIMMessage.class);
          message.msgID = sent.msgID;
          message.seq = sent.seq;
          message.from = sent.from;
          message.to = sent.to;
          message.timestamp = sent.timestamp;
          message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        } catch (V2TIMManager.RelayException e) {
          message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
          throw e;
        }
        V2TIMManager.io.execute(new Runnable() {
          @Override
          public void run() {
            V2TIMConversationManager.instance.notifyChanged(Collections.singleton(receiver));
          }
        });
        return message;
      }
    }, callback);
    // Null for a fresh message, as msgID is set only when the relay answers later on the relay
    // thread; the Tencent SDK returns the ID at once.
    return message.msgID;
  }

  /** Newest first, the messages of the pair before lastMsg (null: the newest). */
  public void getC2CHistoryMessageList(final String userID, final int count, final V2TIMMessage lastMsg,
                                       V2TIMValueCallback<List<V2TIMMessage>> callback) {
    V2TIMManager.run(new V2TIMManager.Job<List<V2TIMMessage>>() {
      @Override
      public List<V2TIMMessage> run() throws V2TIMManager.RelayException {
        JsonObject body = V2TIMManager.peer(userID);
        body.addProperty("count", count);
        body.addProperty("beforeSeq", lastMsg == null ? 0 : lastMsg.seq);
        return V2TIMManager.messages(V2TIMManager.call("history", body));
      }
    }, callback);
  }

  public void markC2CMessageAsRead(final String userID, V2TIMCallback callback) {
    V2TIMManager.run(new V2TIMManager.Job<Object>() {
      @Override
      public Object run() throws V2TIMManager.RelayException {
        V2TIMManager.call("read", V2TIMManager.peer(userID));
        V2TIMConversationManager.instance.notifyChanged(Collections.singleton(userID));
        return null;
      }
    }, callback);
  }

  /** No copy is kept on this device (the server holds every sent message), so there is nothing to remove. */
  public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
    V2TIMManager.run(new V2TIMManager.Job<Object>() {
      @Override
      public Object run() {
        return null;
      }
    }, callback);
  }
}
