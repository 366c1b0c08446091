/*
 * Base for code that reacts to incoming messages: subclasses implement onNewMessage, and the
 * advanced listener field converts each SDK message into an IMMessage and forwards it there.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import io.mivorio.app.data.model.IMMessage;

import java.util.Date;

public abstract class ImMessageListener {
  public ImMessageListener() {
    new V2TIMSimpleMsgListener() {
      @Override
      public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        super.onRecvC2CTextMessage(msgID, sender, text);

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        onNewMessage(new IMMessage(msgID,false,sender.getUserID(),V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,new Date().getTime(),V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC,v2TIMMessage));
      }
    };
  }


  /**
   * Kept in one field so ImMessageSender.addListener and removeListener hand the SDK the same
   * object, which removal needs in order to match.
   */
  public V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener(){
    @Override
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
      super.onRecvNewMessage(v2TIMMessage);
      onNewMessage(new IMMessage(v2TIMMessage));
    }
  };

  public V2TIMAdvancedMsgListener getAdvancedMsgListener() {
    return advancedMsgListener;
  }

  public abstract void onNewMessage(IMMessage message);
}
