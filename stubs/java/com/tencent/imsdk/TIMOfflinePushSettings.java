// Stand-in for Tencent IM's legacy TIMOfflinePushSettings: whether offline push is on (no vendor channel delivers here, so nothing keeps it).
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
  public void setEnabled(boolean enabled) {
  }
}
