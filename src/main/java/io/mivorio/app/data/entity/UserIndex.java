/*
 * Profile page shapes: the response extends Meet.UserIndex and adds whether that user is on the
 * viewer's blacklist.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class UserIndex {
    public static class Req extends ReqParam {
        public String uid; // 为空时为自己

        public Req(String uid) {
            this.uid = uid;
        }
    }

    public static class Ret extends Meet.UserIndex {
        public boolean black; // 是否在我的黑名单中

        public boolean isBlack() {
            return black;
        }

        /**
         * The setter lets the flag be changed locally after a response is received.
         */
        public void setBlack(boolean black) {
            this.black = black;
        }
    }
}
