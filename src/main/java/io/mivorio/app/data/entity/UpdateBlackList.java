/*
 * Describes a request that adds a user to or removes one from the caller's blacklist, plus an
 * empty response type; on construction the request also takes the caller's token and userId from
 * its ReqParam superclass.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class UpdateBlackList {

    public static class Ret {

    }

    public static class Req extends ReqParam {
        public static final int STATUS_ADD = 1;
        public static final int STATUS_REMOVE = 0;

        public int status;             // 0:删除黑名单 ,1:加入黑名单
        public String uid;             // 目标用户id

        /**
         * Builds a request with status STATUS_ADD; removeBlackReq below does the same with
         * STATUS_REMOVE.
         */
        public static Req addBlackReq(String uid) {
            return new Req(STATUS_ADD, uid);
        }

        public static Req removeBlackReq(String uid) {
            return new Req(STATUS_REMOVE, uid);
        }

        public Req(int status, String uid) {
            this.status = status;
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
