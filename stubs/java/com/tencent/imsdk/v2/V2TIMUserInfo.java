// Stand-in for Tencent IM's V2TIMUserInfo: a user's id.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
  String userID;

  public String getUserID() {
    return userID;
  }
}
