/*
 * Thin wrappers over the SDK conversation manager for listing, deleting and observing
 * conversations; deletes and listener changes pass no callback.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;

public class ImConversation {

  public static void getConversationList(ImCallback<V2TIMConversationResult> callback) {
    // Requests from the start with a page size of 10000, so the whole list normally comes back in
    // one call.
    V2TIMManager.getConversationManager().getConversationList(0,10000,callback);
  }



  /**
   * 删除单聊会话
   *
   * @param identifier 用户账号
   */
  public static void deleteConversation(String identifier) {
    // Ids already starting with c2c are used as given; a bare account such as abc becomes c2c_abc.
    if (identifier.startsWith("c2c")) {
      V2TIMManager.getConversationManager().deleteConversation(identifier,null);
    } else {
      V2TIMManager.getConversationManager().deleteConversation("c2c_"+identifier,null);
    }
  }

  /** 会话状态回调 */
  public static void setConversationListener(V2TIMConversationListener listener) {
    V2TIMManager.getConversationManager().setConversationListener(listener);
  }

  public static void clearConversationListener() {
    V2TIMManager.getConversationManager().setConversationListener(null);
  }
}
