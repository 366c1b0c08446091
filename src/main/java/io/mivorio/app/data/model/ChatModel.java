/*
 * Serializable holder for a chat partner's uid, nickname, avatar and paired flag, with overloaded
 * constructors that each fill a longer leading run of those fields, plus plain getters and
 * setters.
 */
package io.mivorio.app.data.model;

import java.io.Serializable;

public class ChatModel implements Serializable {

    public String avatar;
    public String nickName;
    public String uid;
    /**
     * Stays false unless the four-argument constructor or setPaired sets it.
     */
    public boolean paired;

    /**
     * Fields that no constructor argument fills stay null, or false for paired.
     */
    public ChatModel() {
    }

    public ChatModel(String uid) {
        this.uid = uid;
    }

    public ChatModel(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public ChatModel(String uid, String nickName, String avatar) {
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public ChatModel(String uid, String nickName, String avatar, boolean paired) {
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
        this.paired = paired;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
