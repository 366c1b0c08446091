/*
 * Request and row type for one user's like list. The Ret row shape (id, nickname, photo, sex, like
 * type, reason) is inherited unchanged by GetBlackList.Ret and GetBrowsedList.Ret, so adding or
 * renaming a field here changes all three lists.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.enums.Sex;

public class GetLikeList {
    public static class Req extends ReqParam {
        /**
         * Req has a uid and a page size but no page number, unlike GetBrowsedList.Req, which
         * extends PageParam.
         */
        public String uid;

        /**
         * Set to 20 at construction; the constructor leaves it alone, so it changes only through
         * setPageSize.
         */
        public int pageSize = 20;

        public Req(String uid) {
            this.uid = uid;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getUid() {
            return uid;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public static class Ret {
        public String  userId;
        public String  nickName;
        public String  photo;
        public Sex     sex;
        public LikeType likeType;
        public String  des; // 不喜欢原因

        public String getDes() {
            return des;
        }

        public LikeType getLikeType() {
            return likeType;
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

        public void setDes(String des) {
            this.des = des;
        }

        public void setLikeType(LikeType likeType) {
            this.likeType = likeType;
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
