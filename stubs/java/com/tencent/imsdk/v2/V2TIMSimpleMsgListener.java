// Stand-in for Tencent IM's V2TIMSimpleMsgListener: the text-message listener type (the app makes one but never registers it).
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
  public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
  }
}
