/*
 * Keeps the IM connection logged in through a retry loop with a growing delay, driven by one
 * static Handler. restartHeartbeat resets the delay to zero and tries once. Each failed login
 * posts a message that fires the next try after the current delay, then adds 30 s to the delay, up
 * to 600 s. The loop stops once a login succeeds, the IM is no longer logged out, or no user is
 * stored.
 */
package app.user;

import android.os.Handler;
import android.os.Message;

import com.tencent.imsdk.v2.V2TIMManager;

import app.im.ImCallback;
import app.im.ImSession;
import app.net.ApiException;

import org.greenrobot.eventbus.EventBus;

import app.event.CommentBean;

import io.mivorio.app.data.model.UserInfo;

public class ImHeartbeat {

    private static int heartbeatInterval; //间隔时间（s)
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops any other queued tick so only one retry is pending at a time.
            removeCallbacksAndMessages(null);
            onHeartbeatTick(false);
        }
    };

    public static int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    private static int setHeartbeatInterval(int interval) {
        heartbeatInterval = interval;
        return interval;
    }

    /**
     * @param restart true: 立即开始心跳， false: 累加心跳时间
     */
    private static void onHeartbeatTick(boolean restart){
        sendHeartbeat(restart);
    }

    public static void restartHeartbeat(){
        onHeartbeatTick(true);
    }

    public static Handler getHandler() {
        return handler;
    }

    private static void sendHeartbeat(boolean restart){

        if (restart) {
            setHeartbeatInterval(0);
        }
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT){
            UserInfo user = UserStore.getUser();
            if (user != null) {
                ImSession.login(user.getUserId(), user.getImToken(), new ImCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        // The delay is read before it grows. After a restart the first retry is
                        // immediate (0 s), then 30 s, 60 s and so on; the stored value reaches the
                        // 600 s cap after twenty failures and stays there.
                        getHandler().sendEmptyMessageDelayed(0, getHeartbeatInterval() * 1000);
                        setHeartbeatInterval(getHeartbeatInterval() + 30);
                        if (getHeartbeatInterval() > 600) { //心跳上限
                            setHeartbeatInterval(600);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        //登录成功 发送通知
                        EventBus.getDefault().post(new CommentBean());
                    }
                });
            }
        }
    }

}
