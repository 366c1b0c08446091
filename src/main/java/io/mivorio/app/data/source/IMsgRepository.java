/*
 * Declares the message-centre requests: a ResultPage-wrapped message list and an unread count,
 * both answered through typed callbacks.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.model.ResultPage;

public interface IMsgRepository {
    /**
     * 消息列表
     */
    void getMsgList(MsgList.Req req, ApiCallback<ResultPage<MsgList.Ret>> callback);


    /**
     * 消息中心 - 未读消息计数
     */
    void getMsgUnRead(MsgUnRead.Req req, ApiCallback<MsgUnRead.Ret> callback);
}
