/*
 * Builds outgoing one-to-one messages: each method asks the SDK to create the element, then wraps
 * it in an IMMessage flagged as sent by this user, stamped with the current time and marked as
 * still sending, with no message id yet.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.mivorio.app.data.model.IMMessage;

import java.io.File;
import java.util.Date;

public class ImMessageFactory {

  /** 创建文本消息 */
  public static IMMessage createTextMessage(String identifier, String content) {
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content);
    return new IMMessage(null,true,identifier,V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,new Date().getTime(),V2TIMMessage.V2TIM_MSG_STATUS_SENDING,v2TIMMessage);
  }

  /** 创建位置消息 */
  public static IMMessage createLocationMessage(
    String identifier, double longitude, double latitude, String addressDesc) {
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createLocationMessage(addressDesc, latitude, longitude);
    return new IMMessage(null,true,identifier,V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION,new Date().getTime(),V2TIMMessage.V2TIM_MSG_STATUS_SENDING,v2TIMMessage);
  }

  /** 创建图片消息 */
  public static IMMessage createImageMessage(String identifier, File image) {
    // The SDK receives the image as the file's path string.
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(image.toString());
    return new IMMessage(null,true,identifier,V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE,new Date().getTime(),V2TIMMessage.V2TIM_MSG_STATUS_SENDING,v2TIMMessage);
  }
}
