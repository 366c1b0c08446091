/*
 * Request for a user's wechat field by user id; the response holds the returned string.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class WatchWechat {
    public static class Req extends ReqParam {
        public String uid;

        public Req(String uid) {
            this.uid = uid;
        }
    }

    public static class Ret {
        public String wechat;
    }
}
