// Stand-in for Tencent IM's V2TIMOfflinePushManager: takes the push token of a logged-in user; no vendor channel delivers here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
  static final V2TIMOfflinePushManager instance = new V2TIMOfflinePushManager();

  private V2TIMOfflinePushManager() {
  }

  public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
    V2TIMManager.run(new V2TIMManager.Job<Object>() {
      @Override
      public Object run() throws V2TIMManager.RelayException {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
          throw new V2TIMManager.RelayException(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return null;
      }
    }, callback);
  }
}
