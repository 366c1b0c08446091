// Stand-in for Tencent IM's legacy TIMManager: keeps the offline push settings the app gives it.
package com.tencent.imsdk;

public class TIMManager {
  private static final TIMManager instance = new TIMManager();

  private TIMOfflinePushSettings offlinePushSettings;

  public static TIMManager getInstance() {
    return instance;
  }

  public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
    offlinePushSettings = settings;
  }
}
