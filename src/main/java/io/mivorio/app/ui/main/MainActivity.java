/*
 * Hosts the three main tabs as fragments that are added once and then shown or hidden, and keeps
 * the user's location up to date. initViews shows a one-time tip for some users, checks for
 * updates, adds the fragments and, if the last fix is over an hour old, either requests location
 * or opens the permission guide first. Fixes flow from LocationHelper into onLocationChanged and
 * on to presenter.updateLocation, and outcomes are handled in onLocationUpdated. onResume routes
 * pending push actions to screens, onBackPressed needs two presses to exit, and onCreate and
 * onDestroy pair the foreground and IM listener registrations.
 */
package io.mivorio.app.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.event.FeedbackBean;
import app.im.ImMessageSender;
import app.im.ImNotifier;
import app.location.update.LocationPresenter;
import app.location.update.LocationPresenterImpl;
import app.location.update.LocationView;
import app.user.ActivityStack;
import app.user.ImHeartbeat;
import app.user.LocationHelper;
import app.user.UserStore;
import app.util.AppContext;
import io.mivorio.app.util.PermissionUtils;
import app.ui.dialog.BlackListTipAdapter;
import app.common.core.widget.dialog.BlackListTipDialog;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import io.mivorio.app.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.ImPushData;
import io.mivorio.app.data.model.PushModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.manager.AppUpdateManager;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.contact.ContactFragment;
import io.mivorio.app.ui.guide.LocationGuideActivity;
import io.mivorio.app.ui.meet.MeetFragment;
import io.mivorio.app.ui.message.SystemMessageActivity;
import io.mivorio.app.ui.mine.MineFragment;
import io.mivorio.app.weiget.TitleBar;

import java.io.Serializable;

/**
 * 主页
 */
public class MainActivity extends BaseLoadingActivity<LocationView> implements BottomNavigationView.OnNavigationItemSelectedListener, AMapLocationListener, LocationPresenter {

    @BindView(R.id.nav_view)
    public BottomNavigationView mNavView;

    public MeetFragment meetFragment;
    public ContactFragment contactFragment;
    public MineFragment mineFragment;
    public int locationRequestCode = 0x1001;    //定位引导页的请求码

    public long lastBackPressTime;
    /**
     * Window for the second back press: a press at 0 ms shows the toast, another at 1500 ms exits,
     * but one at 2500 ms only shows the toast again.
     */
    public long exitIntervalMs = 2000;
    public LocationHelper locationHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The new-task flag lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 重启app
     */
    public static void restartTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task finishes the activities already in it, so MainActivity starts as the
        // only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void setBadgeCount(int count) {
        // The badge sits on the second item of the bottom menu.
        BadgeDrawable badge = mNavView.getOrCreateBadge(mNavView.getMenu().getItem(1).getItemId());
        badge.setBackgroundColor(0xFFEB3030);
        badge.setNumber(count);
        // With at most three characters, counts above 99, such as 150, show as 99+; a count of
        // zero or below hides the badge.
        badge.setMaxCharacterCount(3);
        badge.setVisible(count > 0);
    }

    @Override
    public void initViews() {
        UserInfo user = UserStore.getUser();
        // The tip shows only for a man at the NO_AUTH step; the step is then stored as FINISH.
        if (user.getStep() == RegistStep.NO_AUTH && user.getSex() == Sex.MAN) {
            new BlackListTipDialog(context).show();
            UserStore.setRegistStep(RegistStep.FINISH);
        }
        //版本更新
        AppUpdateManager.checkForUpdate(this, null);
        //声明fragment对象，并进行了fragment的事务初始化
        meetFragment = MeetFragment.newInstance();
        contactFragment = ContactFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        //增加并隐藏fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.nav_host_fragment, meetFragment);
        ft.add(R.id.nav_host_fragment, contactFragment);
        ft.add(R.id.nav_host_fragment, mineFragment);
        ft.hide(contactFragment);
        ft.hide(mineFragment);
        ft.commit();

        //获取定位
        long lastLocationTime = UserStore.getLastLocation();
        // Milliseconds since the last stored fix; a stored value of zero or less means no fix yet,
        // which is passed on as the first-time flag.
        long diff = System.currentTimeMillis() - lastLocationTime;

        //如果定位距离上次超过1小时，则更新定位
        if (diff > 60 * 60 * 1000) {
            //检查定位权限
            if (!(PermissionUtils.hasLocationPermission(context))) {
                // Without permission the guide screen runs first, and its OK result calls
                // requestLocation(false), so that path shows no loading dialog even on a first
                // fix.
                LocationGuideActivity.startForResult(this, locationRequestCode, lastLocationTime <= 0);
            } else {
                requestLocation(lastLocationTime <= 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == locationRequestCode && resultCode == Activity.RESULT_OK) {
            requestLocation(false);
        }
    }

    /**
     * 开始定位，获取并上传用户经纬度
     */
    public void requestLocation(boolean isFirst) {
        // Created lazily once and reused for retries from the failure dialog.
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        if (isFirst) {
            // The loading dialog appears only on a first-time fix and is dismissed in
            // onLocationUpdated.
            getLoadingDialog().show();
        }
        locationHelper.startLocation(context, this);
    }

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - lastBackPressTime) > exitIntervalMs) {
            showToastRes(R.string.exit_app_toast);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MobclickAgent.onKillProcess(this);
            ActivityStack.getInstance().exitApp();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this activity as the key and removed in onDestroy; each return to the
        // foreground restarts the IM heartbeat.
        AppContext.addForegroundListener(this, new AppContext.ForegroundListener() {
            @Override
            public void onForeground() {
                ImHeartbeat.restartHeartbeat();
                Logger.d("foreground----------------");
            }

            @Override
            public void onBackground() {
                Logger.d("background----------------");
            }
        });
        // Added here and removed in onDestroy, before super.onDestroy runs.
        ImMessageSender.addListener(ImNotifier.getInstance());
    }

    @Override
    public void onDestroy() {
        ImMessageSender.removeListener(ImNotifier.getInstance());
        AppContext.removeForegroundListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.d(aMapLocation);
        // An error code of zero is a successful fix; any other code skips the presenter and
        // reports failure directly.
        if (aMapLocation.getErrorCode() == 0) {
            String address = null;
            try {
                StringBuilder sb = new StringBuilder();
                // Builds country-province-city-district-street with missing parts left empty, so a
                // country C and city Y alone give "C--Y--"; address stays null if building throws.
                sb.append(nullToEmpty(aMapLocation.getCountry()))
                        .append("-").append(nullToEmpty(aMapLocation.getProvince()))
                        .append("-").append(nullToEmpty(aMapLocation.getCity()))
                        .append("-").append(nullToEmpty(aMapLocation.getDistrict()))
                        .append("-").append(nullToEmpty(aMapLocation.getStreet()));
                address = sb.toString();
            } catch (Exception e) {
            }
            presenter.updateLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAccuracy(), address);
        } else {
            onLocationUpdated(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume; the push action decides which screen opens.
        PushModel push = UserStore.getPushModel();
        if (push != null) {
            switch (push.getAction()) {
                case PushModel.ACTION_CHAT_DETAIL:
                    // Selecting the chat item fires onNavigationItemSelected, which switches to
                    // the contact fragment; a chat screen then opens only for an ImPushData
                    // payload.
                    mNavView.setSelectedItemId(R.id.navigation_chat);
                    Serializable data = push.getData();
                    if (data != null && data instanceof ImPushData) {
                        ImPushData model = (ImPushData) data;
                        ChatActivity.start(context, new ChatModel(model.getUid(), model.getName(), model.getPhoto()));
                    }
                    break;

                case PushModel.ACTION_SYS_NOTIFY:
                    SystemMessageActivity.start(context);
                    break;

                case PushModel.ACTION_AUTH_LIST:
                    AuthListActivity.start(context, true);
                    break;

                case PushModel.ACTION_CHAT_LIST:
                    mNavView.setSelectedItemId(R.id.navigation_chat);
                    break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void bindListeners() {
        // A null tint list keeps the menu icons' own colors instead of tinting them.
        mNavView.setItemIconTintList(null);
        mNavView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public LocationView createPresenter() {
        return new LocationPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        // Light mode gives the status bar dark icons.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each selection shows one fragment and hides the other two in a single transaction;
        // returning true marks the item as selected.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.navigation_meet:
                ft.show(meetFragment);
                ft.hide(contactFragment);
                ft.hide(mineFragment);
                break;

            case R.id.navigation_chat:
                ft.hide(meetFragment);
                ft.show(contactFragment);
                ft.hide(mineFragment);
                break;

            case R.id.navigation_mine:
                ft.hide(meetFragment);
                ft.hide(contactFragment);
                ft.show(mineFragment);
                break;
        }
        ft.commit();
        return true;
    }

    public final String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    @Override
    public void onLocationUpdated(boolean success) {
        if (success) {
            getLoadingDialog().dismiss();
            long lastLocationTime = UserStore.getLastLocation();
            // The stored time is read before it is overwritten below, so FeedbackBean is posted
            // only after the very first successful fix.
            if (lastLocationTime <= 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedbackBean());
            }
            UserStore.saveLastLocation(System.currentTimeMillis());
        } else {
            getLoadingDialog().dismiss();
            // The retry dialog appears only when no fix was ever stored; back and outside taps
            // cannot dismiss it, and retrying calls requestLocation(true), which shows the loading
            // dialog again.
            if (UserStore.getLastLocation() <= 0) {
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(R.string.hint)
                        .setMessage("获取定位失败，请重试!")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addAction(new BlackListTipAdapter(context))
                        .addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                requestLocation(true);
                            }
                        })
                        .show();
            }
        }
    }
}
