/*
 * Request body for submitting one verification item: the verification id, an optional
 * supplementary id, how the image was chosen, and the uploaded resource as a BaseUploadReq.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class AuthSubmit {

    public static class Req extends ReqParam {
        public int          authId;  //验证Id
        /**
         * Boxed so it can be null when the submission is not supplementary.
         */
        public Integer      subType; //是否是补充验证,是则填其它验证项id
        /**
         * Uses the same values as CommonAuthModel.CHOOSE_PHOTO (1) and CHOOSE_CAMERA (1<<4 = 16).
         */
        public int          chooseType; // 1：选择相册图片  16：选择拍摄图片
        public BaseUploadReq resource; //资源信息

        public Req(int authId, Integer subType, int chooseType, BaseUploadReq resource) {
            this.authId = authId;
            this.subType = subType;
            this.chooseType = chooseType;
            this.resource = resource;
        }

        public int getAuthId() {
            return authId;
        }

        public int getChooseType() {
            return chooseType;
        }

        public BaseUploadReq getResource() {
            return resource;
        }

        public Integer getSubType() {
            return subType;
        }

        public void setAuthId(int authId) {
            this.authId = authId;
        }

        public void setChooseType(int chooseType) {
            this.chooseType = chooseType;
        }

        public void setResource(BaseUploadReq resource) {
            this.resource = resource;
        }

        public void setSubType(Integer subType) {
            this.subType = subType;
        }

        /**
         * This primitive overload autoboxes, so it can never store null.
         */
        public void setSubType(int subType) {
            this.subType = subType;
        }


    }
}
