// Stand-in for Tencent IM's V2TIMOfflinePushInfo: the notification text and data sent along with a message.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
  String title;
  String desc;
  byte[] ext;

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }

  public void setExt(byte[] ext) {
    this.ext = ext;
  }
}
