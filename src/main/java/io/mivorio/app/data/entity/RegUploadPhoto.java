/*
 * Request sending a list of BaseUploadReq images, and a response returning a list of ImageInfo
 * entries. Each ImageInfo holds an id, url, objectKey, a float faceScore and the flags choosePhoto
 * and self, all stored as given.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegUploadPhoto {
  public static class Req extends ReqParam {

    public List<BaseUploadReq> images;

    /**
     * The list is stored by reference, so adding to or removing from it afterwards changes what
     * this request holds.
     */
    public Req(final List<BaseUploadReq> images) {
      this.images = images;
    }

    public List<BaseUploadReq> getImages() {
      return images;
    }

    public void setImages(final List<BaseUploadReq> images) {
      this.images = images;
    }
  }

  public static class Ret {

    public List<ImageInfo> imageInfos;

    public List<ImageInfo> getImageInfos() {
      return imageInfos;
    }

    public void setImageInfos(final List<ImageInfo> imageInfos) {
      this.imageInfos = imageInfos;
    }
  }

  /**
   * Plain holder that, unlike several responses here, does not implement Serializable.
   */
  public static class ImageInfo {
    /**
     * choosePhoto and self are independent flags; nothing here relates one to the other.
     */
    public boolean choosePhoto;

    /**
     * Float with no range enforced here; it is 0 until set.
     */
    public float faceScore;
    public int id;

    public String objectKey;

    public boolean self;
    public String url;

    public float getFaceScore() {
      return faceScore;
    }

    public int getId() {
      return id;
    }

    public String getObjectKey() {
      return objectKey;
    }

    public String getUrl() {
      return url;
    }

    public boolean isChoosePhoto() {
      return choosePhoto;
    }

    public boolean isSelf() {
      return self;
    }

    public void setChoosePhoto(final boolean choosePhoto) {
      this.choosePhoto = choosePhoto;
    }

    public void setFaceScore(final float faceScore) {
      this.faceScore = faceScore;
    }

    public void setId(final int id) {
      this.id = id;
    }

    public void setObjectKey(final String objectKey) {
      this.objectKey = objectKey;
    }

    public void setSelf(final boolean self) {
      this.self = self;
    }

    public void setUrl(final String url) {
      this.url = url;
    }
  }
}
