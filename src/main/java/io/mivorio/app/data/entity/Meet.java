/*
 * Data shapes for one exchange about recommended users: an empty Req, and a Ret holding a list of
 * UserIndex profiles plus several counters. Each UserIndex nests MeetAboutMe entries, one
 * MeetAuthJoin, MeetUserAnswer pairs and BaseImageRet images, so a Ret is a tree of plain objects
 * whose public fields are mirrored by getters and setters. No method computes anything, the types
 * share no state and need no call order, and every field starts as null, zero or false until it is
 * set.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.enums.Sex;

import java.io.Serializable;
import java.util.List;

public class Meet {

  /**
   * Declares no fields of its own, so this request carries only what ReqParam holds.
   */
  public static class Req extends ReqParam {
  }

  /**
   * One question paired with one answer; nothing checks either string, so both may be null.
   */
  public static class MeetUserAnswer implements Serializable{
    public String answer;
    public String question;

    public String getAnswer() {
      return answer;
    }

    public String getQuestion() {
      return question;
    }

    public void setAnswer(final String answer) {
      this.answer = answer;
    }

    public void setQuestion(final String question) {
      this.question = question;
    }
  }

  /**
   * Tags and a title; setTags stores the caller's list itself rather than a copy, so later edits
   * to that list show through here.
   */
  public static class MeetAuthJoin implements Serializable
  {
    public List<String> tags;
    public String title;

    public List<String> getTags() {
      return tags;
    }

    public String getTitle() {
      return title;
    }

    public void setTags(final List<String> tags) {
      this.tags = tags;
    }

    public void setTitle(final String title) {
      this.title = title;
    }
  }

  /**
   * Icon and info strings for one entry of UserIndex.abouts.
   */
  public static class MeetAboutMe implements Serializable{
    public String icon;
    public String info;

    public String getIcon() {
      return icon;
    }

    public String getInfo() {
      return info;
    }

    public void setIcon(final String icon) {
      this.icon = icon;
    }

    public void setInfo(final String info) {
      this.info = info;
    }
  }

  /**
   * One recommended profile; the list fields stay null until set, so readers must handle a missing
   * list as well as an empty one.
   */
  public static class UserIndex implements Serializable {
    public List<MeetAboutMe> abouts;
    public MeetAuthJoin auth;
    public String userDes;
    public String id;

    public List<BaseImageRet> images;

    public LikeType likeType;

    public List<MeetUserAnswer> qas;
    public Sex sex;

    public String tag;

    public String userName;

    /**
     * hasWechat, wechat and needShowWechat are set independently; nothing keeps the flags
     * consistent with whether wechat is null, so each must be checked on its own.
     */
    public boolean hasWechat;
    public String wechat;
    public boolean needShowWechat;

    public List<MeetAboutMe> getAbouts() {
      return abouts;
    }

    public MeetAuthJoin getAuth() {
      return auth;
    }

    public String getId() {
      return id;
    }

    public List<BaseImageRet> getImages() {
      return images;
    }

    public LikeType getLikeType() {
      return likeType;
    }

    public List<MeetUserAnswer> getQas() {
      return qas;
    }

    public Sex getSex() {
      return sex;
    }

    public String getTag() {
      return tag;
    }

    public String getUserDes() {
      return userDes;
    }

    public String getUserName() {
      return userName;
    }

    public String getWechat() {
      return wechat;
    }

    /**
     * The boolean hasWechat gets an "is" getter, which is why the name reads isHasWechat.
     */
    public boolean isHasWechat() {
      return hasWechat;
    }

    public boolean isNeedShowWechat() {
      return needShowWechat;
    }

    public void setAbouts(final List<MeetAboutMe> abouts) {
      this.abouts = abouts;
    }

    public void setAuth(final MeetAuthJoin auth) {
      this.auth = auth;
    }

    public void setHasWechat(final boolean hasWechat) {
      this.hasWechat = hasWechat;
    }

    public void setId(final String id) {
      this.id = id;
    }

    public void setImages(final List<BaseImageRet> images) {
      this.images = images;
    }

    public void setLikeType(final LikeType likeType) {
      this.likeType = likeType;
    }

    public void setNeedShowWechat(final boolean needShowWechat) {
      this.needShowWechat = needShowWechat;
    }

    public void setQas(final List<MeetUserAnswer> qas) {
      this.qas = qas;
    }

    public void setSex(final Sex sex) {
      this.sex = sex;
    }

    public void setTag(final String tag) {
      this.tag = tag;
    }

    public void setUserDes(final String userDes) {
      this.userDes = userDes;
    }

    public void setUserName(final String userName) {
      this.userName = userName;
    }

    public void setWechat(final String wechat) {
      this.wechat = wechat;
    }
  }

  /**
   * Response holding the recommended profiles and the user's like counters.
   */
  public static class Ret implements Serializable {
    public int countdown;
    public float infoComplete;
    /**
     * The array is returned and stored by reference, so a caller that changes its elements changes
     * this object.
     */
    public String[] recommendTimes;
    /**
     * totalRecommend is a separate field; nothing keeps it equal to the size of this list.
     */
    public List<UserIndex> recommends;
    /**
     * residueSuperLike, todayLike and todaySuperLike are independent ints; none is derived from
     * another here.
     */
    public int residueSuperLike;
    public int todayLike;
    public int todaySuperLike;
    public int totalRecommend;

    public int getCountdown() {
      return countdown;
    }

    public float getInfoComplete() {
      return infoComplete;
    }

    public String[] getRecommendTimes() {
      return recommendTimes;
    }

    public List<UserIndex> getRecommends() {
      return recommends;
    }

    public int getResidueSuperLike() {
      return residueSuperLike;
    }

    public int getTodayLike() {
      return todayLike;
    }

    public int getTodaySuperLike() {
      return todaySuperLike;
    }

    public int getTotalRecommend() {
      return totalRecommend;
    }

    public void setCountdown(final int countdown) {
      this.countdown = countdown;
    }

    public void setInfoComplete(final float infoComplete) {
      this.infoComplete = infoComplete;
    }

    public void setRecommendTimes(final String[] recommendTimes) {
      this.recommendTimes = recommendTimes;
    }

    public void setRecommends(final List<UserIndex> recommends) {
      this.recommends = recommends;
    }

    public void setResidueSuperLike(final int residueSuperLike) {
      this.residueSuperLike = residueSuperLike;
    }

    public void setTodayLike(final int todayLike) {
      this.todayLike = todayLike;
    }

    public void setTodaySuperLike(final int todaySuperLike) {
      this.todaySuperLike = todaySuperLike;
    }

    public void setTotalRecommend(final int totalRecommend) {
      this.totalRecommend = totalRecommend;
    }
  }
}
