/*
 * Request carrying profile values: nickname, birthday, height, weight, school, an occupation of
 * type GetAllOccupation.SubItem, a wechat string and a ChatStyle. The only constructor takes all
 * eight, so Java code cannot create an empty instance. Values are stored as given, with no checks
 * on ranges or nulls.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.ChatStyle;

import java.util.Date;

public class RegSaveUserInfo {
  public static class Req extends ReqParam {

    /**
     * java.util.Date is mutable and is stored by reference, so later changes the caller makes to
     * that Date show in this request.
     */
    public Date birthday;
    public ChatStyle chatStyle;
    /**
     * height and weight are ints with no unit or range checked here; a 0 passed in is kept as 0.
     */
    public int height;

    public String nickName;

    public GetAllOccupation.SubItem occupation;

    public String school;
    public String wechat;//微信号
    public int weight;

    /**
     * The parameter order differs from the field order: wechat comes before chatStyle. nickName,
     * school and wechat are all String, so passing them in the wrong positions still compiles and
     * silently swaps the values.
     */
    public Req(final String nickName, final Date birthday, final int height, final int weight,
        final String school, final GetAllOccupation.SubItem occupation, final String wechat,
        final ChatStyle chatStyle) {
      this.nickName = nickName;
      this.birthday = birthday;
      this.height = height;
      this.weight = weight;
      this.school = school;
      this.occupation = occupation;
      this.chatStyle = chatStyle;
      this.wechat = wechat;
    }

    public Date getBirthday() {
      return birthday;
    }

    public ChatStyle getChatStyle() {
      return chatStyle;
    }

    public int getHeight() {
      return height;
    }

    public String getNickName() {
      return nickName;
    }

    public GetAllOccupation.SubItem getOccupation() {
      return occupation;
    }

    public String getSchool() {
      return school;
    }

    public String getWechat() {
      return wechat;
    }

    public int getWeight() {
      return weight;
    }

    public void setBirthday(final Date birthday) {
      this.birthday = birthday;
    }

    public void setChatStyle(final ChatStyle chatStyle) {
      this.chatStyle = chatStyle;
    }

    public void setHeight(final int height) {
      this.height = height;
    }

    public void setNickName(final String nickName) {
      this.nickName = nickName;
    }

    public void setOccupation(final GetAllOccupation.SubItem occupation) {
      this.occupation = occupation;
    }

    public void setSchool(final String school) {
      this.school = school;
    }

    public void setWechat(final String wechat) {
      this.wechat = wechat;
    }

    public void setWeight(final int weight) {
      this.weight = weight;
    }
  }
}
