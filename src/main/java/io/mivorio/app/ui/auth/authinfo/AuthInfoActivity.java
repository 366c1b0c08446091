/*
 * Shows the review state of one authentication item (its uploaded image, a status line, a hint and
 * one action button) and decides where that button leads. The item and a registration flag arrive
 * as intent extras from start and are restored from the saved bundle when the screen is recreated.
 * bindListeners then fills the views from them, and the view binding routes button clicks to
 * onNext. A failed item is sent back into its own submission flow, a passed one either finishes
 * registration or just closes, and one still under review only closes.
 */
package io.mivorio.app.ui.auth.authinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.mivorio.app.R;

import app.image.GlideImageEngine;
import app.base.mvp.Presenter;
import app.user.UserStore;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.UserAuthStatus;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.weiget.TitleBar;

public class AuthInfoActivity extends BaseActivity {

    /**
     * Puts the item in a serializable extra under "data" and the flag under "isReg"; initData
     * reads these same keys, so both sides must change together.
     */
    public static void start(Context context, RegAuthList.AuthInfo data, boolean isReg) {
        Intent intent = new Intent(context, AuthInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isReg", isReg);
        context.startActivity(intent);
    }

    public ImageView mIvImage;
    public TextView mTvStatus;
    public TextView mTvHint;
    public Button mBtnControl;

    public RegAuthList.AuthInfo authInfo;
    public boolean isReg;

    /**
     * The status is read at click time. On success during registration, the stored step is set to
     * FINISH before MainActivity.restartTask runs. Outside registration, and for any status other
     * than FAIL or AUTHSUCC, the screen simply closes.
     */
    public void onNext() {
        if (authInfo.getUserAuth().getStatus() == UserAuthStatus.FAIL) { // 失败
            authInfo.goAuth(context, isReg, null);
            finish();
        } else if (authInfo.getUserAuth().getStatus() == UserAuthStatus.AUTHSUCC) { //成功
            if (isReg) { //注册
                UserStore.setRegistStep(RegistStep.FINISH);
                MainActivity.restartTask(context);
            } else { //修改
                finish();
            }
        } else { // 审核中
            finish();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A saved bundle wins over the intent, so a recreated screen keeps the values written in
        // onSaveInstanceState; isReg falls back to false when the key is absent.
        if (savedInstanceState != null) {
            authInfo = (RegAuthList.AuthInfo) savedInstanceState.getSerializable("data");
            isReg = savedInstanceState.getBoolean("isReg", false);
        } else {
            isReg = getIntent().getBooleanExtra("isReg", false);
            authInfo = (RegAuthList.AuthInfo) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", authInfo);
        outState.putSerializable("isReg", isReg);
    }

    @Override
    public void bindListeners() {
        // With no item, nothing is loaded and the views keep whatever the layout gives them.
        if (authInfo == null) {
            return;
        }
        GlideImageEngine.getInstance().loadImage(context, authInfo.getUserAuth().getUrl(), mIvImage);
        // A status outside these three cases leaves the status, hint and button text unchanged.
        switch (authInfo.getUserAuth().getStatus()) {
            case AUTHING: //审核中
                mTvStatus.setText(R.string.auth_info_auth_ing);
                mTvHint.setText(R.string.auth_info_authing);
                mBtnControl.setText(R.string.finish);
                break;
            case AUTHSUCC: //审核成功
                mTvStatus.setText(R.string.auth_info_auth_succ);
                mTvHint.setText("");
                mBtnControl.setText(R.string.finish);
                break;
            case FAIL: //审核失败
                mTvStatus.setText(R.string.auth_info_auth_err);
                // The result text is shown as the reason only when it is non-empty; otherwise the
                // hint is cleared.
                if (!TextUtils.isEmpty(authInfo.getUserAuth().getResult())) {
                    mTvHint.setText(authInfo.getUserAuth().getResult());
                } else {
                    mTvHint.setText("");
                }
                mBtnControl.setText(R.string.auth_info_re_submit);
                break;
        }
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_info;
    }

    @Override
    public void initViews() {
    }
}
