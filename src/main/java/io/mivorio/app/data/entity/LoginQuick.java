/*
 * Request body that wraps a single aliToken string for quick login, readable as the public field
 * or through its getter.
 */
package io.mivorio.app.data.entity;

public class LoginQuick {
    public LoginQuick(String aliToken) {
        this.aliToken = aliToken;
    }

    //阿里云token
    public String aliToken;

    public String getAliToken() {
        return aliToken;
    }

    public void setAliToken(String aliToken) {
        this.aliToken = aliToken;
    }
}
