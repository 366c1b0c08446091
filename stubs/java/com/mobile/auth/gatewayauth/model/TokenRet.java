// Stands in for the number-auth SDK's TokenRet: the answer JSON as the app parses it.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
