/*
 * Recent-contact profile lookup: the request adds no fields beyond ReqParam, and the response
 * gives the user id, name, photo URL and LikeType.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.LikeType;

import java.io.Serializable;

public class RecentContact {
    public static class Req extends ReqParam {
    }

    /**
     * Serializable, so a Ret can be put into an Intent extra or Bundle.
     */
    public static class Ret implements Serializable {
        public String userId;
        public String userName;
        public String photoURL;
        public LikeType likeType;

        public LikeType getLikeType() {
            return likeType;
        }

        public String getPhotoURL() {
            return photoURL;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
