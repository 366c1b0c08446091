// Stands in for the number-auth SDK's carrier base class that the tree's CarrierAuthImpl extends.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public abstract class GatewayAuthBase {
    public Context context;
    public TokenResultListener listener;
    public String appId;
    public String appSecret;
    public int timeout;
    public String productName;
    public String carrierName;

    public abstract void initialize();

    public abstract void setup(Context context, String value);

    public abstract void requestToken(String value);

    public abstract void preLogin(String value, int timeout, PreLoginResultListener listener);

    public abstract void handleResult(boolean success, String first, String second);

    public abstract void finish();

    public abstract boolean checkStatus(String value);

    public abstract void destroy();
}
