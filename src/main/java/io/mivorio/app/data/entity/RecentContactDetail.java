/*
 * Details for one contact: Req carries a uid, and Ret returns a friend name, picture URL, sex, a
 * black flag, a ctrlType, lastPairedTime, a topList of strings and a userId. Req's only
 * constructor takes the uid, so it cannot be built without one in Java code.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.Sex;

import java.io.Serializable;
import java.util.List;

public class RecentContactDetail {
  public static class Req extends ReqParam {

    public String uid;

    public Req(final String uid) {
      this.uid = uid;
    }

    public String getUid() {
      return uid;
    }

    public void setUid(final String uid) {
      this.uid = uid;
    }
  }

  public static class Ret implements Serializable {
    /**
     * Raw int; this class sets no allowed values for it.
     */
    public int ctrlType;

    public String friendName;

    public String friendPicURL;

    public Sex friendSex;
    /**
     * The field isBlack has the accessors isBlack() and setBlack(), so the setter drops the "is"
     * prefix while the getter keeps the field name.
     */
    public boolean isBlack;
    /**
     * Plain int with no unit enforced here, 0 until set.
     */
    public int lastPairedTime;//配对相关
    /**
     * Stored and returned by reference, with no copy made.
     */
    public List<String> topList;
    public String userId;

    public int getCtrlType() {
      return ctrlType;
    }

    public String getFriendName() {
      return friendName;
    }

    public String getFriendPicURL() {
      return friendPicURL;
    }

    public Sex getFriendSex() {
      return friendSex;
    }

    public int getLastPairedTime() {
      return lastPairedTime;
    }

    public List<String> getTopList() {
      return topList;
    }

    public String getUserId() {
      return userId;
    }

    public boolean isBlack() {
      return isBlack;
    }

    /**
     * Assigns without "this." because the parameter is named black, which does not shadow the
     * field isBlack.
     */
    public void setBlack(final boolean black) {
      isBlack = black;
    }

    public void setCtrlType(final int ctrlType) {
      this.ctrlType = ctrlType;
    }

    public void setFriendName(final String friendName) {
      this.friendName = friendName;
    }

    public void setFriendPicURL(final String friendPicURL) {
      this.friendPicURL = friendPicURL;
    }

    public void setFriendSex(final Sex friendSex) {
      this.friendSex = friendSex;
    }

    public void setLastPairedTime(final int lastPairedTime) {
      this.lastPairedTime = lastPairedTime;
    }

    public void setTopList(final List<String> topList) {
      this.topList = topList;
    }

    public void setUserId(final String userId) {
      this.userId = userId;
    }
  }
}
