/*
 * Request carrying a list of Face entries, each pairing an integer faceType with a BaseUploadReq
 * image. Face defines three type constants and a newInstance factory that sets both fields.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegUploadFace {
  public static class Req extends ReqParam {

    public Req(final List<Face> faces) {
      this.faces = faces;
    }

    public List<Face> getFaces() {
      return faces;
    }

    public void setFaces(final List<Face> faces) {
      this.faces = faces;
    }

    public List<Face> faces;
  }

  public static class Face {
    /**
     * faceType is a plain int; nothing restricts it to these constants, so any other number is
     * stored as given.
     */
    public static final int TYPE_BEST = 0;
    public static final int TYPE_HEADLEFTORRIGHT = 2;
    public static final int TYPE_MOUTH = 1;
    public int faceType;

    public BaseUploadReq image;

    /**
     * Uses Face's implicit no-argument constructor, which exists because Face declares no
     * constructor of its own.
     */
    public static Face newInstance(final int faceType, final BaseUploadReq image) {
      Face face = new Face();
      face.faceType = faceType;
      face.image = image;
      return face;
    }

    public int getFaceType() {
      return faceType;
    }

    public BaseUploadReq getImage() {
      return image;
    }

    public void setFaceType(final int faceType) {
      this.faceType = faceType;
    }

    public void setImage(final BaseUploadReq image) {
      this.image = image;
    }
  }
}
