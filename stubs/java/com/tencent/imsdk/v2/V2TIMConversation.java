// Stand-in for Tencent IM's V2TIMConversation: a C2C conversation as the IM relay lists it.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
  String peer;
  V2TIMMessage lastMessage;
  int unread;

  V2TIMConversation() {
  }

  public String getConversationID() {
    return "c2c_" + peer;
  }

  public String getUserID() {
    return peer;
  }

  public V2TIMMessage getLastMessage() {
    return lastMessage;
  }

  public int getUnreadCount() {
    return unread;
  }
}
