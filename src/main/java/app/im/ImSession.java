/*
 * Logs the user into the SDK, then configures vendor offline push; logout signs out with no
 * callback. Login outcomes are relayed to the caller's optional callback, and on success only
 * after push setup has been started.
 */
package app.im;

import android.text.TextUtils;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import app.net.ApiException;

import app.util.AppContext;

public class ImSession {
  /** 登录IM */
  public static void login(String identifier, String sig, final ImCallback callback) {
    // The caller's callback may be null; success calls its no-argument onSuccess, which forwards
    // null as the value.
    V2TIMManager.getInstance().login(identifier, sig, new ImCallback<Object>(){

      @Override
      public void onFail(ApiException e) {
        if (callback != null) {
          callback .onFail(e);
        }
      }

      @Override
      public void onSuccess(Object o) {
        setupOfflinePush();
        if (callback != null) {
          callback.onSuccess();
        }
      }
    });

  }

  public static void setupOfflinePush() {
    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
    // Offline push is switched on through the older TIMManager settings before any vendor token is
    // registered.
    settings.setEnabled(true);
    TIMManager.getInstance().setOfflinePushSettings(settings);

    String token = XGPushConfig.getOtherPushToken(AppContext.getContext());
    // If the push library returns no vendor token, nothing is registered.
    if (!TextUtils.isEmpty(token)) {
      V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
      // Each of the four supported brands pairs the token with its own fixed id; any other brand
      // returns without registering.
      if (IMFunc.isBrandXiaoMi()) {
        v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(11591,token);
      } else if (IMFunc.isBrandHuawei()) {
        v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(11593,token);
      } else if (IMFunc.isBrandOppo()) {
        v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(11592,token);
      } else if (IMFunc.isBrandVivo()) {
        v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(11714,token);
      } else {
        return;
      }
      V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
        @Override
        public void onError(int code, String desc) {
          // The outcome is only logged; neither login nor the caller learns of it.
          com.orhanobut.logger.Logger.e("IM 离线推送失败： %d -- %s",code,desc);
        }

        @Override
        public void onSuccess() {
          com.orhanobut.logger.Logger.i("IM 离线推送成功");
        }
      });
    }
  }

  /**
   * 登出IM Server
   */
  public static void logout() {
    V2TIMManager.getInstance().logout(null);
  }

}
