/*
 * Custom message payload with an int type and text. The one-argument constructor sets only the
 * type and leaves text null.
 */
package io.mivorio.app.data.model;

/**
 * 自定义消息，type 100 为聊天中的提示
 */
public class MsgCustomData {
    public int type;
    public String text;

    public MsgCustomData() {
    }

    public MsgCustomData(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
