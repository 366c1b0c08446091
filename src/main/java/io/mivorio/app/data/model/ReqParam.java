/*
 * Base class for request parameters that copies the current user's token and userId at
 * construction; if no user is stored, both stay null.
 */
package io.mivorio.app.data.model;

import app.user.UserStore;

import java.io.Serializable;

public class ReqParam implements Serializable {
    public String token;
    public String userId;

    public ReqParam() {
        UserInfo userInfo = UserStore.getUser();
        if (userInfo != null) {
            this.token = userInfo.getToken();
            this.userId = userInfo.getUserId();
        }
    }
}
