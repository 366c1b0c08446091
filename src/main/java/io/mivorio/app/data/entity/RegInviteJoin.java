/*
 * Registration request that joins with an invite code. The code is stored as given, with no
 * trimming or checks.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class RegInviteJoin {
    public static class Req extends ReqParam {
        public String inviteCode; // 邀请码

        public Req(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }
}
