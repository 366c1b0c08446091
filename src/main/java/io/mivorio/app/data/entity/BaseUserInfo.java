/*
 * Request and response for the current user's basic profile: a request type with no fields of its
 * own, and a result holding id, photo, nickname, profile completeness, sex and two flags.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.Sex;

import java.io.Serializable;

public class BaseUserInfo {
    /**
     * Adds no fields to ReqParam.
     */
    public static class Req extends ReqParam {
    }

    /**
     * Serializable, so the whole object, including its Sex enum value, can be put in a Bundle or
     * written with Java serialization.
     */
    public static class Ret implements Serializable {
        /**
         * A String id, matching the String user ids in LoginResult and GetLikeList.
         */
        public String userId;
        public String photo;
        public String nickName;
        public float  complete;
        public Sex    sex;
        /**
         * needAuth and needFaq are false when never set, because they are primitive booleans.
         */
        public boolean needAuth;
        public boolean needFaq;

        public float getComplete() {
            return complete;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public Sex getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isNeedAuth() {
            return needAuth;
        }

        public boolean isNeedFaq() {
            return needFaq;
        }

        public void setComplete(float complete) {
            this.complete = complete;
        }

        public void setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
        }

        public void setNeedFaq(boolean needFaq) {
            this.needFaq = needFaq;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setSex(Sex sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
