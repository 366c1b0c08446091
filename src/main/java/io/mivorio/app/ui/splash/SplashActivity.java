/*
 * Launch screen that asks for phone state permission on first run, then sends the user on.
 * requestPermission checks a stored first-run flag: while it is true the permission is requested
 * and the answer goes to onPermissionResult; after one grant the flag is cleared and later
 * launches go straight there with true. A grant loads device id and info and calls navigateNext,
 * while a denial shows a dialog leading to app settings. navigateNext starts the IM login for a
 * stored user without waiting and routes on, or opens the login guide, then finishes the splash.
 */
package io.mivorio.app.ui.splash;

import android.Manifest;
import android.content.Intent;

import io.mivorio.app.R;
import com.tencent.android.tpush.XGPushConfig;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import app.base.mvp.Presenter;
import app.im.ImCallback;
import app.im.ImSession;
import app.user.UserStore;
import app.net.ApiException;
import io.mivorio.app.util.LocaleUtils;
import io.mivorio.app.util.PermissionUtils;
import io.mivorio.app.util.PrefsUtil;
import io.reactivex.functions.Consumer;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.ui.guide.LoginGuideActivity;
import io.mivorio.app.weiget.TitleBar;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {

        // 申请权限
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the whole check each time a started activity returns a result, so a permission
        // granted meanwhile leads on to navigation.
        requestPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindListeners() {

        // 清空 HMS 通知消息的角标
        XGPushConfig.resetHuaweiBadgeNum(this);
    }

    public final void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            LocaleUtils.loadDeviceId(context);
            LocaleUtils.loadDeviceInfo(context);
            navigateNext();
        } else {
            // The dialog offers a single action, which opens the app settings screen.
            final QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle(R.string.hint)
                    .setMessage("请开启必要权限")
                    .addAction(0, "立即开启", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
                        dialog.dismiss();
                        //跳转应用信息界面去权限管理
                        PermissionUtils.gotoAppSettings();
                    });
            builder.create(R.style.ReleaseDialogTheme).show();
        }
    }

    public final void navigateNext() {
        final UserInfo userInfo = UserStore.getUser();
        if (userInfo != null) {
            // The login result is ignored: both callbacks are empty and the navigation below does
            // not wait for them.
            ImSession.login(userInfo.getUserId(), userInfo.getImToken(), new ImCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFail(ApiException apiException) {
                }
            });

            // The stored user decides which screen comes next.
            userInfo.goNext(context);
        } else {
            LoginGuideActivity.startNewTask(context);
        }
        // The splash is finished on both paths so going back does not return to it.
        finish();
    }

    public final void requestPermission() {
        if (PrefsUtil.getBoolean("isFirst", true)) {
            new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // The result is handled before the flag is written. The flag becomes
                            // false only on a grant, so after a denial the next launch asks again.
                            onPermissionResult(granted);
                            if (true == granted) {
                                // 只有同意了，才记录为false
                                PrefsUtil.putBoolean("isFirst", false);
                            }
                        }
                    });
            return;
        }
        onPermissionResult(true);
    }


}
