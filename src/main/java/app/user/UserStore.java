/*
 * Stores the signed-in user's data in PrefStore under fixed string keys: user info, profile, meet
 * data, recent contacts, per-chat top entries, unread count, a last-location value and a pending
 * push payload. Saving the user also records an analytics sign-in and resyncs push status.
 * clearUser signs off analytics and wipes both PrefStore and TimedCache.
 */
package app.user;

import com.umeng.analytics.MobclickAgent;

import app.util.PrefStore;
import app.util.TimedCache;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.model.MyRecentContact;
import io.mivorio.app.data.model.PushModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserStore {
    public static void saveUser(UserInfo info) {
        // The analytics profile is bound to the user id on every save, including the saves done by
        // the step and sex updates.
        MobclickAgent.onProfileSignIn(info.getUserId());

        PrefStore.getInstance().put("user.us", info);

        //同步推送状态
        PushHelper.syncPushStatus(true);
    }

    public static long getLastLocation() {
        // 0 is the default for a missing key; the cast assumes the stored value is a Long.
        return (Long) PrefStore.getInstance().getOrDefault("user.last.location", 0L);
    }

    public static int getUnreadCount() {
        return (Integer) PrefStore.getInstance().getOrDefault("user.unread", 0);
    }


    // The push model is read once and removed afterwards
    public static PushModel getPushModel() {
        // The finally block removes the key even when the cast throws, so a later call cannot see
        // the same payload unless savePushModel runs again.
        try {
            return (PushModel) PrefStore.getInstance().getOrDefault("PUSH_MODEL", null);
        } catch (Exception e) {
            return null;
        } finally {
            PrefStore.getInstance().remove("PUSH_MODEL");
        }
    }

    @SuppressWarnings("unchecked")
    public static List<MyRecentContact> getRecentContacts() {
        // An empty ArrayList is the default when nothing is stored under the key.
        return (List<MyRecentContact>) PrefStore.getInstance().getOrDefault("recent.contact", new ArrayList<MyRecentContact>());
    }

    public static UserInfo getUser() {
        return (UserInfo) PrefStore.getInstance().get("user.us");
    }

    public static Meet.Ret getMeet() {
        return (Meet.Ret) PrefStore.getInstance().get("user.meet");
    }

    public static BaseUserInfo.Ret getProfile() {
        return (BaseUserInfo.Ret) PrefStore.getInstance().get("user.profile");
    }

    public static void setRegistStep(RegistStep registStep) {
        // Read-modify-write on the stored user that does nothing when no user is saved; going
        // through saveUser also repeats the analytics sign-in and push sync.
        UserInfo user = UserStore.getUser();
        if (user != null) {
            user.setStep(registStep);
            UserStore.saveUser(user);
        }
    }

    public static void setSex(Sex sex) {
        UserInfo user = UserStore.getUser();
        if (user != null) {
            user.setSex(sex);
            UserStore.saveUser(user);
        }
    }

    public static void saveProfile(BaseUserInfo.Ret profile) {
        PrefStore.getInstance().put("user.profile", profile);
    }

    public static void saveMeet(Meet.Ret meet) {
        PrefStore.getInstance().put("user.meet", meet);
    }

    public static void saveRecentContacts(List<MyRecentContact> myRecentContacts) {
        // The cast throws ClassCastException if the list's implementation is not Serializable.
        PrefStore.getInstance().put("recent.contact", (Serializable) myRecentContacts);
    }

    public static void savePushModel(PushModel pushModel) {
        PrefStore.getInstance().put("PUSH_MODEL", pushModel);
    }

    public static void saveChatTop(String id, RecentContactDetail.Ret recentContactDetailRet) {
        // One entry per chat id, stored under "user.chattop." plus the id.
        PrefStore.getInstance().put("user.chattop." + id, recentContactDetailRet);
    }

    public static RecentContactDetail.Ret getChatTop(String id) {
        return (RecentContactDetail.Ret) PrefStore.getInstance().get("user.chattop." + id);
    }


    public static void saveUnreadCount(int unread) {
        // Stored boxed as an Integer to match the cast in getUnreadCount.
        PrefStore.getInstance().put("user.unread", Integer.valueOf(unread));
    }

    public static void saveLastLocation(long last) {
        PrefStore.getInstance().put("user.last.location", Long.valueOf(last));
    }

    public static void clearUser() {
        MobclickAgent.onProfileSignOff();

        // clear removes every key, not just the user ones, so recent contacts, chat tops and any
        // pending push model are lost too.
        PrefStore.getInstance().clear();
        TimedCache.getInstance().clear();
    }
}
