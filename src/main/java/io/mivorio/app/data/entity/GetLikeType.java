/*
 * Queries the like relationship with one user by uid. The result gives the current like type, the
 * like card price, the remaining super likes, whether the two users are paired, and a WeChat id.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.LikeType;

public class GetLikeType {
    public static class Req extends ReqParam {
        public String uid;

        public Req(String uid) {
            this.uid = uid;
        }
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public static class Ret {
        public LikeType likeType;
        /**
         * The primitive fields here read 0 or false when never set, while likeType and wechat read
         * null.
         */
        public float likeCardPrice;
        public int residueSuperLike;
        public boolean paired;
        public String wechat;

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public boolean isPaired() {
            return paired;
        }

        public float getLikeCardPrice() {
            return likeCardPrice;
        }

        public LikeType getLikeType() {
            return likeType;
        }

        public int getResidueSuperLike() {
            return residueSuperLike;
        }

        public void setLikeCardPrice(float likeCardPrice) {
            this.likeCardPrice = likeCardPrice;
        }

        public void setLikeType(LikeType likeType) {
            this.likeType = likeType;
        }

        public void setPaired(boolean paired) {
            this.paired = paired;
        }

        public void setResidueSuperLike(int residueSuperLike) {
            this.residueSuperLike = residueSuperLike;
        }
    }
}
