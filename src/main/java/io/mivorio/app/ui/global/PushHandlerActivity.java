/*
 * Receives push data opened from outside the app, stores it with UserStore.savePushModel, sends
 * the user to a home screen and then closes. initData first tries a serialized PushModel in the
 * push_data extra. If that is absent or fails, it builds one from the dataType and data query
 * parameters of the intent's URI. navigateAfterHandle then picks the target from three things:
 * whether data was handled, whether a user is stored, and what ActivityStack holds.
 */
package io.mivorio.app.ui.global;

import android.net.Uri;
import android.os.Bundle;

import io.mivorio.app.R;

import com.orhanobut.logger.Logger;

import app.user.ActivityStack;
import app.user.UserStore;
import app.base.mvp.Presenter;
import core.lib.app.util.Navigator;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.model.PushModel;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * 统一接收第三方的推送信息，处理后跳转到首页
 *
 */
public class PushHandlerActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Set to true only after a model is actually saved, so a failure in either path leaves it
        // false.
        boolean handleRes = false;
        try {
            if (getIntent().hasExtra("push_data")) {
                UserStore.savePushModel((PushModel) getIntent().getSerializableExtra("push_data"));
                handleRes = true;
            }
        } catch (Exception e) {
            Logger.e(e, "第三方打开处理数据失败！！！");
        }
        // The URI is read only when the extra path saved nothing, which includes the case where
        // its cast threw.
        if (!handleRes) {
            try {
                //从链接参数中读取推送数据
                Uri uri = getIntent().getData();
                if (uri != null) {
                    Logger.d("第三方打开参数：" + uri.toString());
                    String dataType = uri.getQueryParameter("dataType");
                    String data = null;
                    try {
                        // If reading data fails it stays null, and the null is still passed to
                        // PushModel.
                        data = uri.getQueryParameter("data");
                    } catch (Exception e) {
                    }
                    // dataType must be an integer string: dataType=3&data=abc gives PushModel(3,
                    // "abc"), while a missing or non-numeric dataType throws here, is logged
                    // below, and leaves handleRes false.
                    PushModel model = new PushModel(Integer.parseInt(dataType), data);
                    UserStore.savePushModel(model);
                    handleRes = true;
                }
            } catch (Exception e) {
                Logger.e(e, "第三方打开处理数据失败！！！");
            }
        }
        navigateAfterHandle(handleRes);
    }


    /**
     * 根据处理结果跳转页面
     *
     * @param handleRes 是否成功处理了推送数据
     */
    public final void navigateAfterHandle(boolean handleRes) {
        // MainActivity.start is used only when data was handled, a user is stored and MainActivity
        // is already in ActivityStack. Every other case goes home: gotoHome when the stack holds
        // at most one activity, gotoHomeKeepStack otherwise.
        if (handleRes) {
            if (UserStore.getUser() != null) {
                if (ActivityStack.getInstance().getActivity(MainActivity.class) != null) {
                    MainActivity.start(context);
                } else {
                    if (ActivityStack.getInstance().getCount() <= 1) {
                        Navigator.gotoHome(context);
                    } else {
                        Navigator.gotoHomeKeepStack(context);
                    }
                }
            } else {
                if (ActivityStack.getInstance().getCount() <= 1) {
                    Navigator.gotoHome(context);
                } else {
                    Navigator.gotoHomeKeepStack(context);
                }
            }
        } else {
            if (ActivityStack.getInstance().getCount() <= 1) {
                Navigator.gotoHome(context);
            } else {
                Navigator.gotoHomeKeepStack(context);
            }
        }
        // The handler closes itself after navigating, whatever the outcome.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

}
