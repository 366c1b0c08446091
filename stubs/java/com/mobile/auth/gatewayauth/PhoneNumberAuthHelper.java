// Stands in for the carrier one-click login SDK: available only when -Dcarrier.phone gives the number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** True when the carrier knows this device's number, i.e. carrier.phone is set. */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(phone());
    }

    /**
     * Reports 600001 (login page shown) and then 600000 with the token "phone:&lt;number&gt;" that the
     * REST stand-in's login-quick takes; without a number, 600007 (no SIM) through onTokenFailed.
     */
    public void getLoginToken(Context context, int timeout) {
        String phone = phone();
        if (TextUtils.isEmpty(phone)) {
            post(false, "600007", null);
        } else {
            post(true, "600001", null);
            post(true, "600000", "phone:" + phone);
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String phone() {
        String phone = System.getProperty("carrier.phone");
        return phone == null ? null : phone.trim();
    }

    private void post(final boolean success, String code, String token) {
        JsonObject ret = new JsonObject();
        ret.addProperty("code", code);
        ret.addProperty("token", token);
        final String json = ret.toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onTokenSuccess(json);
                } else {
                    listener.onTokenFailed(json);
                }
            }
        });
    }
}
