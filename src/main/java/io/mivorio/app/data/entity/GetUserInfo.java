/*
 * Full profile of the current user: Ret groups a BaseInfo block, a Hobby block, answered
 * questions, photos and a completeness value. Every nested class implements Serializable so the
 * whole tree can go through Java serialization. That also requires the referenced
 * GetAllOccupation.SubItem, RegQuestionList.Ret and BaseImageRet types, and the list
 * implementations used, to be serializable. The request side adds no fields.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.ChatStyle;
import io.mivorio.app.enums.DrinkType;
import io.mivorio.app.enums.FitnessType;
import io.mivorio.app.enums.PetType;
import io.mivorio.app.enums.SmokeType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GetUserInfo {
    public static class Req extends ReqParam {
    }

    /**
     * Extends ReqParam as well as holding the result, so it also carries whatever ReqParam
     * defines.
     */
    public static class Ret extends ReqParam implements Serializable {
        public BaseInfo baseInfo;
        public Hobby hobby;
        /**
         * Each Qa pairs a question from RegQuestionList.Ret with the user's answer text.
         */
        public List<Qa> qas;
        public List<BaseImageRet> photos;
        public float complete;

        public BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public float getComplete() {
            return complete;
        }

        public Hobby getHobby() {
            return hobby;
        }

        public List<BaseImageRet> getPhotos() {
            return photos;
        }

        public List<Qa> getQas() {
            return qas;
        }

        public void setBaseInfo(BaseInfo baseInfo) {
            this.baseInfo = baseInfo;
        }

        public void setComplete(float complete) {
            this.complete = complete;
        }

        public void setHobby(Hobby hobby) {
            this.hobby = hobby;
        }

        public void setPhotos(List<BaseImageRet> photos) {
            this.photos = photos;
        }

        public void setQas(List<Qa> qas) {
            this.qas = qas;
        }
    }

    /**
     * Every field here is a reference type, so each can be null when absent.
     */
    public static class BaseInfo implements Serializable {
        public String nickName; // 昵称
        /**
         * A mutable java.util.Date that the getter and setter pass by reference, so changing the
         * returned object changes this profile too.
         */
        public Date birthday; // 生日
        /**
         * Stored as the whole GetAllOccupation.SubItem object, not just an id.
         */
        public GetAllOccupation.SubItem occupation; // 职业
        /**
         * Height and weight are boxed Integers, so they can be null, which is distinct from 0.
         */
        public Integer height; // 身高
        public Integer weight; // 体重
        public ChatStyle chatStyle; // 聊天风格
        public String wechat; // 微信号
        public String school; // 学校

        public Date getBirthday() {
            return birthday;
        }

        public ChatStyle getChatStyle() {
            return chatStyle;
        }

        public Integer getHeight() {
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

        public Integer getWeight() {
            return weight;
        }

        public void setBirthday(Date birthday) {
            this.birthday = birthday;
        }

        public void setChatStyle(ChatStyle chatStyle) {
            this.chatStyle = chatStyle;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOccupation(GetAllOccupation.SubItem occupation) {
            this.occupation = occupation;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }
    }

    /**
     * Four lifestyle preferences, each an enum value that is null when not set.
     */
    public static class Hobby implements Serializable {
        public PetType petType; // 宠物偏好
        public FitnessType fitnessType;
        public DrinkType drinkType;
        public SmokeType smokeType;

        public DrinkType getDrinkType() {
            return drinkType;
        }

        public FitnessType getFitnessType() {
            return fitnessType;
        }

        public PetType getPetType() {
            return petType;
        }

        public SmokeType getSmokeType() {
            return smokeType;
        }

        public void setDrinkType(DrinkType drinkType) {
            this.drinkType = drinkType;
        }

        public void setFitnessType(FitnessType fitnessType) {
            this.fitnessType = fitnessType;
        }

        public void setPetType(PetType petType) {
            this.petType = petType;
        }

        public void setSmokeType(SmokeType smokeType) {
            this.smokeType = smokeType;
        }
    }

    /**
     * Carries both an int id and the full question object, so code can match by id without reading
     * question.
     */
    public static class Qa implements Serializable {
        public int                         id;       //问题id
        public RegQuestionList.Ret question; // 问题
        public String                      answer;   // 回答

        public String getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public RegQuestionList.Ret getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuestion(RegQuestionList.Ret question) {
            this.question = question;
        }
    }
}
