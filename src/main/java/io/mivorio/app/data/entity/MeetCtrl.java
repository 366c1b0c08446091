/*
 * Request and response for acting on one user: Req carries a target id and a LikeType, and Ret
 * reports a paired flag and a wechat string. Req declares only a two-argument constructor, so Java
 * code cannot build it without arguments.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.LikeType;

public class MeetCtrl {

  public static class Req extends ReqParam {
    public String id;
    public LikeType likeType;

    public String getId() {
      return id;
    }

    public LikeType getLikeType() {
      return likeType;
    }

    public Req(final String id, final LikeType likeType) {
      this.id = id;
      this.likeType = likeType;
    }

    public void setId(final String id) {
      this.id = id;
    }

    public void setLikeType(final LikeType likeType) {
      this.likeType = likeType;
    }
  }

  public static class Ret {
    public boolean paired;

    /**
     * Declared above its field; Java allows this, so the order has no effect.
     */
    public String getWechat() {
      return wechat;
    }

    public String wechat;

    public boolean isPaired() {
      return paired;
    }

    public void setPaired(final boolean paired) {
      this.paired = paired;
    }

    public void setWechat(final String wechat) {
      this.wechat = wechat;
    }
  }
}
