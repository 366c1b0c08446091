// Stands in for the CMCC SSO SDK's helper used by the tree's CarrierAuthImpl.
package com.cmic.sso.sdk.auth;

import android.content.Context;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setOverTime(long overTime) {
    }
}
