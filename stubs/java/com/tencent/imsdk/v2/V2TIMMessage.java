// Stand-in for Tencent IM's V2TIMMessage: a C2C message; its fields are those of the IM relay's JSON message.
package com.tencent.imsdk.v2;

import android.util.Base64;

/**
 * A C2C message whose non-transient fields map one to one onto the relay's JSON; status, local
 * path and the local custom int live only in this object.
 */
public class V2TIMMessage {
  public static final int V2TIM_MSG_STATUS_SENDING = 1;
  public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
  public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

  public static final int V2TIM_ELEM_TYPE_NONE = 0;
  public static final int V2TIM_ELEM_TYPE_TEXT = 1;
  public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
  public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
  public static final int V2TIM_ELEM_TYPE_SOUND = 4;
  public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
  public static final int V2TIM_ELEM_TYPE_FILE = 6;
  public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
  public static final int V2TIM_ELEM_TYPE_FACE = 8;

  String msgID;
  long seq;
  String from;
  String to;
  long timestamp;
  int elemType;
  String text;
  String imageUrl;
  int imageWidth;
  int imageHeight;
  String desc;
  double longitude;
  double latitude;
  String customData;
  String soundUrl;
  int duration;
  String pushTitle;
  String pushDesc;
  String pushExt;

  // kept on this device only
  transient int status = V2TIM_MSG_STATUS_SEND_SUCC;
  transient String localPath;
  transient int localCustomInt;

  V2TIMMessage() {
  }

  V2TIMMessage(int elemType) {
    this.elemType = elemType;
    status = V2TIM_MSG_STATUS_SENDING;
    timestamp = System.currentTimeMillis() / 1000;
  }

  public String getMsgID() {
    return msgID;
  }

  /** Seconds. */
  public long getTimestamp() {
    return timestamp;
  }

  /** The other user of the C2C conversation. */
  public String getUserID() {
    return isSelf() ? to : from;
  }

  public boolean isSelf() {
    return from == null || from.equals(V2TIMManager.getInstance().userID);
  }

  public int getStatus() {
    return status;
  }

  public int getElemType() {
    return elemType;
  }

  public V2TIMTextElem getTextElem() {
    return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null;
  }

  public V2TIMCustomElem getCustomElem() {
    return elemType == V2TIM_ELEM_TYPE_CUSTOM
      ? new V2TIMCustomElem(customData == null ? null : Base64.decode(customData, Base64.DEFAULT)) : null;
  }

  public V2TIMImageElem getImageElem() {
    return elemType == V2TIM_ELEM_TYPE_IMAGE ? new V2TIMImageElem(this) : null;
  }

  public V2TIMSoundElem getSoundElem() {
    return elemType == V2TIM_ELEM_TYPE_SOUND ? new V2TIMSoundElem(this) : null;
  }

  public V2TIMLocationElem getLocationElem() {
    return elemType == V2TIM_ELEM_TYPE_LOCATION ? new V2TIMLocationElem(desc, longitude, latitude) : null;
  }

  public int getLocalCustomInt() {
    return localCustomInt;
  }

  /**
   * Kept in memory only and lost when the message is fetched again; the Tencent SDK stores it in
   * its local database.
   */
  public void setLocalCustomInt(int localCustomInt) {
    this.localCustomInt = localCustomInt;
  }

  public V2TIMOfflinePushInfo getOfflinePushInfo() {
    if (pushTitle == null && pushDesc == null && pushExt == null) {
      return null;
    }
    V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
    info.setTitle(pushTitle);
    info.setDesc(pushDesc);
    info.setExt(pushExt == null ? null : Base64.decode(pushExt, Base64.DEFAULT));
    return info;
  }
}
