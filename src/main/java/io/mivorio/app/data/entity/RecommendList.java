/*
 * Request and item shape for recommended matches. Each item carries a user id, name, photo URL and
 * a countdown.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class RecommendList {
    public static class Req extends ReqParam {
    }

    public static class Ret {
        public String userId;
        public String userName;
        public String photoURL;
        /**
         * A plain count of seconds: for example, 125 means 2 minutes 5 seconds remain.
         */
        public int time; // 配对剩余秒数

        public String getPhotoURL() {
            return photoURL;
        }

        public int getTime() {
            return time;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
