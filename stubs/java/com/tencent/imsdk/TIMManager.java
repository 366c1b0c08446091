// Stand-in for Tencent IM's legacy TIMManager: takes the offline push settings; no vendor channel delivers here.
package com.tencent.imsdk;

public class TIMManager {
  private static final TIMManager instance = new TIMManager();

  public static TIMManager getInstance() {
    return instance;
  }

  public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
  }
}
