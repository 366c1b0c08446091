/*
 * Guide screen that shows the stored profile photo and sends the user on to MainActivity when its
 * button is pressed. start() opens it as the only screen of a fresh task, and initViews() loads
 * the photo into the view filled in by AuthGuideActivity_ViewBinding.
 */
package io.mivorio.app.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import io.mivorio.app.R;

import app.base.mvp.Presenter;
import app.image.GlideImageEngine;
import app.user.UserStore;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * 认证引导界面
 */
public class AuthGuideActivity extends BaseActivity {

    public Button mBtnActive;
    public ImageView mIvPhoto;

    /**
     * Using FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK removes every activity already in the
     * task, so Back cannot return to the screen that launched this one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * MainActivity is started before finish(), so the task is never left empty in between.
     */
    public void goAuth() {
        MainActivity.start(context);
        finish();
    }

    @Override
    public void initViews() {
        BaseUserInfo.Ret ret = UserStore.getProfile();
        // Without a saved profile the photo view keeps whatever the layout gives it.
        if (ret != null) {
            GlideImageEngine.getInstance().loadImage(context, ret.getPhoto(), mIvPhoto);
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_guide;
    }

}
