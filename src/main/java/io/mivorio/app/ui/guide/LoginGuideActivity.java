/*
 * Entry login screen that tries carrier one-key phone login through PhoneNumberAuthHelper and
 * falls back to LoginActivity. A tap on the phone button goes through checkRulesAndLogin(), which
 * requires the stored protocol agreement. tryOneKeyLogin() then configures the auth page and
 * requests a token, and the SDK answers through onTokenSuccess() or onTokenFailed(). A token goes
 * to quickLogin(), which logs in to the server and then to ImSession before onLoginSuccess() saves
 * the user. authHelper and userRepository are created in initViews() and must exist before any of
 * this runs.
 */
package io.mivorio.app.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.mivorio.app.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.orhanobut.logger.Logger;

import app.constant.AppConfig;
import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.util.PrefsUtil;
import io.mivorio.app.util.ResUtils;
import io.mivorio.app.dialog.ProtocolDialog;

import app.base.mvp.Presenter;
import app.im.ImCallback;
import app.im.ImSession;
import app.net.ApiCallback;
import app.net.ApiException;
import app.user.PushHelper;
import app.user.UserStore;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.LoginQuick;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.manager.AppUpdateManager;
import io.mivorio.app.ui.login.LoginActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * 登录页
 */
public class LoginGuideActivity extends BaseLoadingActivity implements TokenResultListener {

    public PhoneNumberAuthHelper authHelper;
    public UserRepository userRepository;
    /**
     * Set to true when onTokenSuccess sees code 600001. While it is true, an unrecognised token
     * failure only shows a toast instead of opening LoginActivity.
     */
    public boolean loginFallback = false;

    /**
     * CLEAR_TASK combined with NEW_TASK wipes the existing task, so this screen becomes its only
     * activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With NEW_TASK alone, existing activities in the task are kept, and the call also works from
     * a non-activity Context.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, LoginGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_guide;
    }

    @Override
    public void initViews() {
        AppUpdateManager.checkForUpdate(this, null);
        PushHelper.disablePush();

        userRepository = new UserRepository(lifecycleTransformer);
        // Passing this registers the activity as the listener for onTokenSuccess and onTokenFailed
        // until onDestroy clears it.
        authHelper = PhoneNumberAuthHelper.getInstance(context, this);
        authHelper.setLoggerEnable(AppConfig.loggerEnabled);
        authHelper.accelerateLoginPage(10000, null);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放注册的监听
        authHelper.setAuthListener(null);

    }

    @Override
    public void onTokenFailed(String failedRet) {
        Logger.d("一键登录Failed：" + failedRet);
        // The loading indicators are hidden via runOnUiThread before the code is examined, so
        // every failure stops the spinner. If failedRet does not parse, nothing more happens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authHelper.hideLoginLoading();
                createLoadingDialog(true).dismiss();
            }
        });

        TokenRet tokenRet = JsonUtils.fromJson(failedRet, TokenRet.class);
        if (tokenRet != null) {
            switch (tokenRet.getCode()) {
                // Codes 600002 and 700001 open LoginActivity and 700000 only resets the flag. Any
                // other code opens LoginActivity unless loginFallback was set earlier, in which
                // case only a failure toast is shown.
                case "600002":
                case "700001":
                    LoginActivity.start(context);
                    loginFallback = false;
                    break;

                case "700000":
                    loginFallback = false;
                    break;

                default:
                    if (loginFallback) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showToast("一键登录失败");
                            }
                        });
                    } else {
                        loginFallback = false;
                        LoginActivity.start(context);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTokenSuccess(String response) {
        // the response carries the login token, so it is not logged
        Logger.d("一键登录");
        TokenRet tokenRet = JsonUtils.fromJson(response, TokenRet.class);
        if (tokenRet != null) {
            switch (tokenRet.getCode()) {
                // Sets loginFallback and dismisses the app's own loading dialog. Codes 600024 and
                // unknown codes are ignored.
                case "600001":
                    loginFallback = true;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            createLoadingDialog(true).dismiss();
                        }
                    });
                    break;
                case "600000":
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The token is passed to quickLogin inside a UI-thread runnable, so
                            // the server request starts from the main thread.
                            quickLogin(tokenRet.getToken());
                        }
                    });
                    break;
                case "600024":
                default:
                    break;
            }
        }
    }

    /**
     * Both failure paths show the error and call onLoginSuccess(null), which only hides the auth
     * page's loading so the user can try again there. A server success still needs the ImSession
     * login to succeed before the result is saved.
     */
    public final void quickLogin(String token) {
        Logger.d("开始登录");
        userRepository.loginQuick(new LoginQuick(token), new ApiCallback<LoginResult>() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getDisplayMessage());
                onLoginSuccess(null);
            }

            @Override
            public void onSuccess(ResultModel<LoginResult> model) {
                ImSession.login(model.getData().getUserId(), model.getData().getImToken(), new ImCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getDisplayMessage());
                        onLoginSuccess(null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onLoginSuccess(model.getData());
                    }
                });
            }
        });
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_phone) {
            checkRulesAndLogin();
        }
    }

    public final void tryOneKeyLogin() {
        // If the environment check fails, the user goes straight to LoginActivity and no dialog is
        // shown. Otherwise the UI config is applied before getLoginToken, and the dialog shown
        // here is dismissed in the token callbacks.
        if (authHelper.checkEnvAvailable()) {
            buildAuthUiConfig();
            createLoadingDialog(true).show();
            authHelper.getLoginToken(context, 10000);
        } else {
            LoginActivity.start(context);
        }
    }

    public final void buildAuthUiConfig() {
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setStatusBarColor(ResUtils.getColor(R.color.main_color))
                .setLightColor(true)
                .setNavHidden(true)
                .setLogoImgPath("icon_quick_login")
                .setLogoWidth(230)
                .setLogoHeight(150)
                .setNumberColor(ResUtils.getColor(R.color.text_color_black))
                .setNumberSize(24)
                .setNumFieldOffsetY(230)
                .setSloganTextColor(ResUtils.getColor(R.color.text_color_hint))
                .setSloganTextSize(14)
                .setSloganOffsetY(270)
                .setLogBtnText("本机号码登录")
                .setLogBtnTextColor(ResUtils.getColor(R.color.text_color_white))
                .setLogBtnBackgroundPath("bg_quick_login_btn")
                .setLogBtnHeight(44)
                .setLogBtnOffsetY(310)
                .setSwitchAccText("切换其他号码")
                .setSwitchAccTextColor(ResUtils.getColor(R.color.theme_color1))
                .setSwitchAccTextSize(16)
                .setSwitchOffsetY(365)
                .setPrivacyState(true)
                .setAppPrivacyColor(ResUtils.getColor(R.color.text_color_hint), ResUtils.getColor(R.color.theme_color1))
                .setPrivacyBefore("登录即同意")
                .setPrivacyEnd("并使用本机号码登录")
                .setAuthPageActOut("activity_right_in", "activity_left_out")
                .create();
        authHelper.setAuthUIConfig(config);
    }

    public final void checkRulesAndLogin() {
        // The "rules_type" preference records that the protocol was accepted, and once it is true
        // the dialog is skipped. Declining dismisses the dialog without saving, so the next tap
        // shows it again.
        if (PrefsUtil.getBoolean("rules_type", false)) {
            tryOneKeyLogin();
        } else {
            ProtocolDialog dialog = new ProtocolDialog(context);
            dialog.setOnAgreeListener(new ProtocolDialog.OnAgreeListener() {
                @Override
                public void onAgree(com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet dialog, boolean isConfirm) {
                    if (isConfirm) {
                        PrefsUtil.putBoolean("rules_type", true);
                        LoginGuideActivity.this.tryOneKeyLogin();
                    }
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        }
    }

    /**
     * A null result, from any failure in quickLogin, skips saving and navigation. Otherwise a
     * UserInfo copied from the result is saved to UserStore before goNext runs, and then both this
     * activity and the SDK login page are closed. The auth loading is hidden in either case.
     */
    public final void onLoginSuccess(LoginResult result) {
        if (result != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(result.getUserId());
            userInfo.setStep(result.getStep());
            userInfo.setImToken(result.getImToken());
            userInfo.setSex(result.getSex());
            userInfo.setToken(result.getToken());
            UserStore.saveUser(userInfo);
            userInfo.goNext(context);
            finish();
            authHelper.quitLoginPage();
        }
        authHelper.hideLoginLoading();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void bindListeners() {
    }
}
