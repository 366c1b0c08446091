// Stands in for the number-auth SDK's token listener (answers are TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
