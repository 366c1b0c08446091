/*
 * Holds which chat the user is viewing and whether chat alerts are paused; ImNotifier reads both
 * to skip notifications, and opening a chat also cancels the shown alert and marks the chat read.
 */
package app.im;

public class ImChatState {
  /** 当前正在聊天的用户id */
  public static String currentChatUserId;

  public static boolean chatPaused;

  public static void setCurrentChat(String userId) {
    ImNotifier.getInstance().cancelNotification();

    currentChatUserId = userId;

    ImMessageSender.markC2CRead(userId);

    chatPaused = false;
  }

  public static void suspendChat() {
    ImNotifier.getInstance().cancelNotification();

    currentChatUserId = null;

    chatPaused = true;
  }

  public static void resumeChat() {
    currentChatUserId = null;

    chatPaused = false;
  }
}
