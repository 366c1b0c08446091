/*
 * Settings screen whose rows all go through one click handler that branches on view id. The
 * handler checks for updates behind a loading dialog, opens the block list, confirms logout, opens
 * a support web page with the user's profile as post data, confirms cache clearing, or opens the
 * rules page. The two row fields are assigned by the companion binding class. initViews then
 * writes the version text and the measured cache size into their hints.
 */
package io.mivorio.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import app.user.ActivityStack;
import app.user.UserStore;
import app.view.placeholder.PlaceholderPresenterImpl;
import io.mivorio.app.util.CacheUtils;
import io.mivorio.app.util.LocaleUtils;
import io.mivorio.app.util.ResUtils;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.manager.AppUpdateManager;
import io.mivorio.app.ui.blacklist.BlackListActivity;
import io.mivorio.app.ui.web.WebActivity;
import io.mivorio.app.weiget.SettingItemView;
import io.mivorio.app.weiget.TitleBar;

import java.net.URLEncoder;

/**
 * description: 设置中心
 */
public class SettingActivity extends BaseLoadingActivity<PlaceholderPresenterImpl> {

    /**
     * Row whose hint shows the version text and whose click starts the update check.
     */
    public SettingItemView mSivCheckUpdate;
    /**
     * Row whose hint shows the cache size. After the user confirms a cleanup, its hint is reset to
     * a zero size.
     */
    public SettingItemView mSivCache;


    /**
     * Starts a fresh instance with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void initViews() {
        mSivCheckUpdate.setHint(getString(R.string.setting_current_version, "1.0.1"));
        // In this class the size is measured only here and is only rewritten after a confirmed
        // clear.
        mSivCache.setHint(CacheUtils.getCacheSize(context));
    }


    @Override
    public PlaceholderPresenterImpl createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.siv_check_update:
                // The loading dialog is created and shown here, then passed with this activity to
                // the update manager so the check runs while it is displayed.
                AppUpdateManager.checkForUpdate(this, showLoadingDialog(getString(R.string.setting_check_update_ing), false));
                break;
            case R.id.siv_black_list: {
                BlackListActivity.start(context);
                break;
            }
            case R.id.siv_logout: {
                final QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(R.string.warn)
                        .setMessage(R.string.setting_logout_query)
                        .addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, R.string.setting_logout, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
                            // Logout happens only on the positive action, which hands control to
                            // the activity stack's login routine; cancel just closes the dialog.
                            ActivityStack.getInstance().gotoLogin(context);
                            dialog.dismiss();
                        });
                builder.show();
                break;
            }
            case R.id.siv_contact_service: {
                // The form body for the support page puts the nickname and avatar URL-encoded as
                // UTF-8, appends the user id as is, then adds client info. For example, nickname
                // "A B" and id 42 give
                // "nickname=A+B&avatar=...&openid=42&clientInfo=Android%2013%20...".
                String postData = "";
                try {
                    BaseUserInfo.Ret mine = UserStore.getProfile();
                    postData += "nickname=" + URLEncoder.encode(mine.getNickName(), "utf-8");
                    postData += "&avatar=" + URLEncoder.encode(mine.getPhoto(), "utf-8");
                    postData += "&openid=" + mine.getUserId();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading or encoding the profile drops every user field.
                    // The body then holds only the client info part, starting with "&".
                    postData = "";
                }
                // Client info is appended on both paths, with spaces encoded as %20 rather than
                // "+".
                postData += "&clientInfo=" + Uri.encode("Android" + " " + Build.VERSION.RELEASE + " " + LocaleUtils.getDeviceInfo());
                 WebActivity.start(context, "https://support.qq.com/product/PRODUCT_ID", true, false, getString(R.string.setting_contact_service), postData);
                 break;
            }
            case R.id.siv_cache: {
                final QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.setting_clean_cache_confirm)
                        .addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
                            CacheUtils.clearCache(context);
                            // The hint is set to the formatted zero size rather than measured
                            // again after clearing.
                            mSivCache.setHint(CacheUtils.formatSize(0.0));
                            dialog.dismiss();
                        });
                builder.show();
                break;
            }
            case R.id.siv_rules:
                // The rules page opens with null post data, unlike the support page.
                WebActivity.start(context, "https://app-site.example/privacy", true, true, ResUtils.getString(R.string.setting_rules), null);
                break;
            default:
                break;
        }
    }

}
