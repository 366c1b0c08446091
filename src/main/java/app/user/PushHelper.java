/*
 * Binds the logged-in user's account to Tencent push on this handler's queue, retrying every 60 s
 * until it succeeds, and unbinds on request. The "push_status" preference records a successful
 * bind, so syncPushStatus binds only when the flag is unset or forced. Each bind or unbind that is
 * sent clears queued messages first, so at most one is pending.
 */
package app.user;

import android.os.Handler;
import android.os.Message;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.util.PrefsUtil;

import io.mivorio.app.App;
import io.mivorio.app.data.model.UserInfo;

import com.orhanobut.logger.Logger;

/**
 * 推送账号的绑定与解绑
 */
public class PushHelper extends Handler {

	private static int MSG_BIND = 0x110;
	private static int MSG_UNBIND = 0x111;

	/**
	 * Created when the class loads; its messages run on the looper of the thread that loads it.
	 */
	private static PushHelper instance = new PushHelper();

	public static void enablePush(){
		PrefsUtil.putBoolean("push_status", true);
	}

	public static void disablePush(){
		PrefsUtil.putBoolean("push_status", false);
		instance.removeCallbacksAndMessages(null);
		instance.sendEmptyMessage(MSG_UNBIND);
	}

	public static void scheduleBind(){
		instance.removeCallbacksAndMessages(null);
		instance.sendEmptyMessageDelayed(MSG_BIND, 60 * 1000);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == MSG_BIND) {

			UserInfo user = UserStore.getUser();
			// With no stored user, nothing is bound and no retry is scheduled.
			if (user != null) {
				// 账号方式注册
				XGPushManager.bindAccount(App.getContext(), "product_" + user.getUserId(), new XGIOperateCallback() {
					@Override
					public void onFail(Object data, int errCode, String msg) {
						Logger.d("注册推送失败：[%d]--%s  %s", errCode, JsonUtils.toJson(data), msg);
						// A failure retries after 60 s and cancels any other queued message, a
						// pending unbind included.
						scheduleBind();
					}

					@Override
					public void onSuccess(Object data, int flag) {
						Logger.d("注册推送成功：" + JsonUtils.toJson(data));

						enablePush();
					}
				});


				Logger.d("注册推送product_" + user.getUserId());


				// The tag is set right after the bind request, without waiting for the bind to
				// succeed.
				if (user.getSex() != null){
					XGPushManager.setTag(App.getContext(), user.getSex().getTag());
				}
			}


		}else if (msg.what == MSG_UNBIND){
			Logger.d("注销推送");
			XGPushManager.delAllAccount(App.getContext());
			XGPushManager.cleanTags(App.getContext(),"");

		}
	}

	public static void syncPushStatus(boolean fixed){
		if (fixed){
			// Forcing the flag to false makes the check below bind again, even after an earlier
			// success.
			PrefsUtil.putBoolean("push_status", false);
		}
		if (!PrefsUtil.getBoolean("push_status", false)) {
			instance.removeCallbacksAndMessages(null);
			instance.sendEmptyMessage(MSG_BIND);
		}
	}

}
