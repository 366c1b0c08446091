/*
 * Wraps a Tencent IM V2TIMMessage, copying its id, sender, element type, status and timestamp into
 * fields and passing element lookups through to the wrapped message. update refreshes the copied
 * fields from a message, and each instance gets its own random myId. isTheSame decides whether two
 * wrappers refer to the same message, and a local custom int on the SDK message marks it as used.
 */
package io.mivorio.app.data.model;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import io.mivorio.app.util.JsonUtils;

import java.util.UUID;

public class IMMessage {

    public boolean self;                   // 是否自己的消息
    public int elemType;                   // 消息元素类型
    public long timestamp;                 // 消息时间戳，单位毫秒
    public String userID;                  // 消息发送者
    public int status;                     // 消息状态
    public String messageId;               // 每个消息的id
    public V2TIMMessage message;           // TIM SDK消息对象
    public String myId;                    // 自己进行标识的唯一Id

    /**
     * 1 << 8 is 256; isUsed compares the message's local custom int against exactly this value.
     */
    public static final int TAG_USED = 1 << 8;
    public static final int TAG_NORMAL = 0;

    public IMMessage(String messageId, boolean self, String userID, int elemType, long timestamp, int status, V2TIMMessage message) {
        this.messageId = messageId;
        this.self = self;
        this.userID = userID;
        this.elemType = elemType;
        this.timestamp = timestamp;
        this.status = status;
        this.message = message;
        // A fresh UUID for every instance, so two wrappers built from the same SDK message never
        // share myId.
        myId = UUID.randomUUID().toString();
    }

    public IMMessage(V2TIMMessage message) {
        myId = UUID.randomUUID().toString();
        update(message);
    }

    /**
     * Parses the custom element's bytes as JSON into MsgCustomData; when the data is null or
     * JsonUtils returns null, it falls back to MsgCustomData(-1).
     */
    public MsgCustomData getCustomData() {
        if (message.getCustomElem().getData() == null) {
            return new MsgCustomData(-1);
        }
        MsgCustomData msg = JsonUtils.fromJson(new String(message.getCustomElem().getData()), MsgCustomData.class);
        return msg != null ? msg : new MsgCustomData(-1);
    }

    public V2TIMCustomElem getCustomElem() {
        return message.getCustomElem();
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMImageElem getImageElem() {
        return message.getImageElem();
    }

    public V2TIMLocationElem getLocationElem() {
        return message.getLocationElem();
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMyId() {
        return myId;
    }

    public V2TIMSoundElem getSoundElem() {
        return message.getSoundElem();
    }

    public int getStatus() {
        return status;
    }

    public V2TIMTextElem getTextElem() {
        return message.getTextElem();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isTheSame(IMMessage imMessage) {
        // Ids are compared only when both sides have a non-empty one; otherwise two messages match
        // when element type and millisecond timestamp both agree, e.g. two text messages stamped
        // 1700 s each hold 1700000 and match.
        if (!TextUtils.isEmpty(messageId) && !TextUtils.isEmpty(imMessage.getMessageId())) {
            return messageId.equals(imMessage.getMessageId());
        } else {
            return elemType == imMessage.getElemType() && timestamp == imMessage.timestamp;
        }
    }

    public boolean isUsed() {
        return message.getLocalCustomInt() == TAG_USED;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsed() {
        message.setLocalCustomInt(TAG_USED);
    }

    public void update(V2TIMMessage message) {
        this.messageId = message.getMsgID();
        this.self = message.isSelf();
        this.userID = message.getUserID();
        this.elemType = message.getElemType();
        // The SDK timestamp is multiplied by 1000 to get milliseconds; 1700 becomes 1700000.
        this.timestamp = message.getTimestamp() * 1000;
        this.status = message.getStatus();
        this.message = message;
    }
}
