/*
 * Builds one row of a recent-contacts list by merging two sources. A Tencent IM conversation
 * supplies the conversation id, last-message preview, status, type, time and unread count. A
 * RecentContact.Ret supplies the name, avatar and super-like flag. Each constructor sets userId
 * from its own source and calls the matching updateInfo; the other updateInfo can be called later
 * on the same object to fill in the rest.
 */
package io.mivorio.app.data.model;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.enums.LikeType;

import java.io.Serializable;
import java.util.Date;

public class MyRecentContact implements Serializable {
    public String userId;

    public String conversationId;

    public String avatar;

    public String name;

    public String content;

    public int msgStatus;

    public int msgType; // 消息类型

    public int unreadCount;

    /**
     * True only when the record's like type is LikeType.SUPERLIKE.
     */
    public boolean superLike;

    /**
     * Built from the last message's timestamp in seconds times 1000; stays null until a
     * conversation with a usable last message has been applied.
     */
    public Date time;

    public MyRecentContact() {
    }

    public MyRecentContact(V2TIMConversation v2TIMConversation) {
        this.userId = v2TIMConversation.getUserID();
        updateInfo(v2TIMConversation);
    }

    public MyRecentContact(RecentContact.Ret ret) {
        this.userId = ret.getUserId();
        updateInfo(ret);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public Date getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSuperLike() {
        return superLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuperLike(boolean superLike) {
        this.superLike = superLike;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Overwrites conversationId and unreadCount on every call, but changes content, msgStatus,
     * msgType and time only when a last message exists whose type is not none, so earlier values
     * survive otherwise.
     */
    public void updateInfo(V2TIMConversation v2TIMConversation) {
        this.conversationId = v2TIMConversation.getConversationID();
        V2TIMMessage v2TIMMessage = v2TIMConversation.getLastMessage();
        // 没有最后一条消息或消息类型为空时只更新未读数
        if (v2TIMMessage != null && v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            // Text messages show their own text; each other listed type gets a fixed bracketed
            // label, and any unlisted type gets a generic bracketed label.
            switch (v2TIMMessage.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                    // 表情消息，可以通过getFaceElem()获取表情消息对象
                    this.content = "[\u8868\u60c5]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    // 文件消息，可以通过getFileElem()获取文件消息对象
                    this.content = "[\u6587\u4ef6]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    // 图片消息，可以通过getImageElem()获取图片消息对象
                    this.content = "[\u56fe\u7247]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                    // 位置消息，可以通过getLocationElem()获取位置消息对象
                    this.content = "[\u4f4d\u7f6e]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    // 语音消息，可以通过getSoundElem()获取语音消息对象
                    this.content = "[\u8bed\u97f3]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    // 文本消息，可以通过getTextElem()获取文本消息对象
                    this.content = v2TIMMessage.getTextElem().getText();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                    // 视频消息，可以通过getVideoElem()获取视频消息对象
                    this.content = "[\u89c6\u9891]";
                    break;
                default:
                    this.content = "[\u6d88\u606f]";
                    break;
            }

            this.msgStatus = v2TIMMessage.getStatus();
            this.msgType = v2TIMMessage.getElemType();
            // Converts seconds to the milliseconds Date expects: a timestamp of 1700 gives new
            // Date(1700000).
            this.time = new Date(v2TIMMessage.getTimestamp() * 1000);
        }
        // Read even when there is no last message, so the unread count stays current.
        this.unreadCount = v2TIMConversation.getUnreadCount();
    }

    /**
     * Leaves the conversation fields untouched, so calling both updateInfo overloads combines the
     * two sources.
     */
    public void updateInfo(RecentContact.Ret ret) {
        this.superLike = ret.getLikeType() == LikeType.SUPERLIKE;
        this.name = ret.getUserName();
        this.avatar = ret.getPhotoURL();
    }
}
