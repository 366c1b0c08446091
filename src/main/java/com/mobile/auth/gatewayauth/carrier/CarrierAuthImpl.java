/*
 * Carrier gateway authentication. The constructor stores the context, listener, app key, secret
 * and timeout in inherited fields. It sets up the shared AuthnHelper with the same timeout and
 * fixed product and carrier labels. Only then does it call initialize, so every field is assigned
 * before native code runs. All other operations are native: token requests, pre-login, result
 * handling, status checks and teardown.
 */
package com.mobile.auth.gatewayauth.carrier;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.GatewayAuthBase;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class CarrierAuthImpl
        extends GatewayAuthBase {
    public TokenListener tokenListener;
    public String authSession;
    public LoginAuthActivity authActivity;
    public static CarrierAuthImpl instance = null;
    public AuthnHelper authHelper;

    @Override
    public native void initialize();

    @Override
    public native void setup(Context context, String value);

    public native void setAuthTheme(AuthThemeConfig config);

    public native void setAuthActivity(LoginAuthActivity activity);

    @Override
    public native void requestToken(String value);

    @Override
    public native void preLogin(String value, int timeout, PreLoginResultListener resultListener);

    @Override
    public native void handleResult(boolean success, String first, String second);

    @Override
    public native void finish();

    @Override
    public native boolean checkStatus(String value);

    @Override
    public native void destroy();

    public native void verify(String value);

    public static native CarrierAuthImpl create(Context context, TokenResultListener listener, String key, String secret, int timeout);

    public static native void release();

    static {
        // The library loads when the class is first used, so the native methods are bound before
        // create, release or any instance call runs.
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public CarrierAuthImpl(Context context, TokenResultListener listener, String key, String secret, int timeout) {
        this.context = context;
        this.listener = listener;
        this.appId = key;
        this.appSecret = secret;
        // The helper comes from the application context, not the caller's context. Its timeout is
        // set to the same value kept in this.timeout, so the helper and this object share one
        // limit.
        this.authHelper = AuthnHelper.getInstance(this.context.getApplicationContext());
        this.authHelper.setOverTime(timeout);
        this.timeout = timeout;
        this.productName = "cm_zyhl";
        this.carrierName = "CMCC";
        // This call comes last so that native setup sees every assignment above.
        this.initialize();
    }
}
