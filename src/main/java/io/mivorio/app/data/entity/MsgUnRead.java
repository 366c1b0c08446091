/*
 * Empty request and a response with one unread message count, which is 0 until set.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class MsgUnRead {

  public static class Req extends ReqParam {

  }

  public static class Ret {
    public int msgCount;

    public int getMsgCount() {
      return msgCount;
    }

    public void setMsgCount(final int msgCount) {
      this.msgCount = msgCount;
    }
  }
}
