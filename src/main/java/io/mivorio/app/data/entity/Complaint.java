/*
 * Request body for reporting another user, carrying that user's id, the report text and any
 * attached images described as BaseUploadReq entries.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class Complaint {
    public static class Req extends ReqParam {

        public String uid; //被举报用户id

        public String content; //举报内容

        /**
         * Entries have the BaseUploadReq shape, which BaseUploadReq.buildImageUpload produces from
         * an upload task.
         */
        public List<BaseUploadReq> images; //举报图片

        public Req(String uid, String content, List<BaseUploadReq> images) {
            this.uid = uid;
            this.content = content;
            this.images = images;
        }

        public String getContent() {
            return content;
        }

        public List<BaseUploadReq> getImages() {
            return images;
        }

        public String getUid() {
            return uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImages(List<BaseUploadReq> images) {
            this.images = images;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Empty: the response carries nothing that this code reads.
     */
    public static class Ret{
    }
}
