// Stand-in for Tencent IM's V2TIMSoundElem: the recording of a sound message, fetched from its URL on the server.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
  private final V2TIMMessage message;

  V2TIMSoundElem(V2TIMMessage message) {
    this.message = message;
  }

  public String getPath() {
    return message.localPath == null ? "" : message.localPath;
  }

  public String getUUID() {
    return V2TIMManager.fileName(message.soundUrl);
  }

  /** Seconds. */
  public int getDuration() {
    return message.duration;
  }

  public void downloadSound(String path, V2TIMDownloadCallback callback) {
    V2TIMManager.download(message.soundUrl, path, callback);
  }
}
