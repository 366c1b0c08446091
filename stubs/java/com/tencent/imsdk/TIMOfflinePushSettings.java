// Stand-in for Tencent IM's legacy TIMOfflinePushSettings: whether offline push is on.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
  private boolean enabled;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
