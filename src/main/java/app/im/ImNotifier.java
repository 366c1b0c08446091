/*
 * Shows one system notification for incoming chat messages: as an ImMessageListener it filters
 * each message against ImChatState, then builds the notification from the message's push info and
 * the sender's recent-contact entry. A single instance is created when the class loads, and its
 * constructor registers a common and a call channel. Every notification uses one tag and id, so
 * each new alert replaces the previous one and cancelNotification removes it.
 */
package app.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import io.mivorio.app.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import app.user.UserStore;

import app.util.AppContext;

import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.data.model.ImPushData;
import io.mivorio.app.data.model.MyRecentContact;
import io.mivorio.app.data.model.PushModel;
import io.mivorio.app.ui.global.PushHandlerActivity;

import java.util.List;

public class ImNotifier extends ImMessageListener {
  /**
   * Built at class load, so AppContext must already hold a context when anything first touches
   * ImNotifier.
   */
  public static ImNotifier instance = new ImNotifier();

  public Context context;
  public NotificationManager notificationManager;

  public Handler handler = new Handler();

  public final void createChannel(boolean call) {
    if (notificationManager == null){
      return;
    }
    // Channels exist only from Android O, so older versions skip this and rely on the
    // per-notification defaults set in showNotification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = null;
      if (call) {
        notificationChannel = new NotificationChannel("tuikit_call_msg", "音视频邀请消息通知", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
        notificationChannel.setDescription("当程序处于后台时新的来电消息会通过通知栏提醒用户");
        // Vibrates for one second twice, with a one-second gap after each, starting without delay.
        notificationChannel.setVibrationPattern(new long[] {0, 1000, 1000, 1000, 1000});
      } else {
        notificationChannel = new NotificationChannel("tuikit_common_msg", "新普通消息通知", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
      }
      notificationChannel.enableVibration(true);
      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(Color.RED);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  public ImNotifier() {
    context = AppContext.getContext();
    notificationManager = (NotificationManager) context.
      getSystemService(Context.NOTIFICATION_SERVICE);

    if (notificationManager==null){
      return;
    }
    createChannel(false);
    createChannel(true);
  }

  public static ImNotifier getInstance() {
    return instance;
  }

  public void cancelNotification() {
    try {
      // Uses the same tag and id as showNotification; if the manager is null, the resulting
      // exception is swallowed.
      notificationManager.cancel("tuikit_common_msg", 520);
    } catch (Exception ignored) {

    }
  }

  public void showNotification(V2TIMMessage message) {
    if (notificationManager == null){
      return;
    }

    // Drops any callbacks still queued on the shared handler before a new notification is built.
    handler.removeCallbacksAndMessages(null);

    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = new Notification.Builder(context, "tuikit_common_msg");
      // On O and above, the notification removes itself after 30 seconds.
      builder.setTimeoutAfter(30000);
    } else {
      builder = new Notification.Builder(context);
    }
    builder.setTicker("你收到了一条新消息").setWhen(System.currentTimeMillis());

    String title = null;
    String content = null;

    V2TIMOfflinePushInfo offlinePushInfo = message.getOfflinePushInfo();
    if (offlinePushInfo!=null){
      title = offlinePushInfo.getTitle();
      content = offlinePushInfo.getDesc();
    }

    builder.setContentTitle(TextUtils.isEmpty(title) ? "新消息" : title);
    builder.setSmallIcon(R.mipmap.ic_launcher);

    PushModel<ImPushData> model = new PushModel<>(1);

    String name = message.getUserID();
    String avatar = null;

    List<MyRecentContact> contacts = UserStore.getRecentContacts();
    if (contacts != null) {
      // Uses the first contact whose id matches; a match with an empty name keeps the raw user id,
      // no avatar and no derived text.
      for (MyRecentContact c : contacts) {
        if (c.getUserId().equals(message.getUserID())) {
          if (!TextUtils.isEmpty(c.getName())) {
            name = c.getName();

            avatar = c.getAvatar();

            // Push text from the sender takes priority; the contact name only fills in when that
            // text is empty, e.g. name Ann gives Ann给你发了一条消息.
            if (TextUtils.isEmpty(content)) {
              content = name + "给你发了一条消息";
            }
          }

          break;
        }
      }
    }


    if (TextUtils.isEmpty(content)) {
      builder.setContentText("你收到了一条新消息");
    } else {
      builder.setContentText(content);
    }

    model.setData(new ImPushData(message.getUserID(), name, avatar));

    Intent intent = new Intent(context, PushHandlerActivity.class);
    intent.putExtra("push_data", model);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // Using uptime as the request code gives each notification its own PendingIntent, so
    // FLAG_UPDATE_CURRENT does not overwrite the push data of an earlier one.
    PendingIntent pendingIntent =
      PendingIntent.getActivity(
        context,
        (int) SystemClock.uptimeMillis(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT);

    builder.setContentIntent(pendingIntent);

    Notification notification = builder.build();

    // Clears any call notification under tag tuikit_call_msg, so only the message alert remains.
    notificationManager.cancel("tuikit_call_msg", 521);

    // This assignment replaces any flags the builder set, leaving only alert-once.
    notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      notification.defaults = -1;
    }

    notificationManager.notify("tuikit_common_msg", 520, notification);
  }

  @Override
  public void onNewMessage(IMMessage message) {
    // A paused chat suppresses every notification; an open chat suppresses only notifications from
    // that sender.
    if (ImChatState.chatPaused) {
      return;
    }

    final String currentChatUserId = ImChatState.currentChatUserId;

    if (currentChatUserId != null && currentChatUserId.equals(message.getUserID())) {
      return;
    }
    
    // Messages with no element type are ignored.
    if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
      showNotification(message.getMessage());
    }
  }
}
