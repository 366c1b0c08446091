/*
 * Lets the user choose between a paper and an electronic submission, then opens CommonAuthActivity
 * with a CommonAuthModel set up for that choice. The isRegister flag comes in from start() under
 * the "isReg" key and is read in initData. onSaveInstanceState writes it back under the same key,
 * so a recreated screen keeps it. ProfessionAuthActivity_ViewBinding wires both buttons to goNext,
 * and no presenter is created.
 */
package io.mivorio.app.ui.auth.professionauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.mivorio.app.R;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.enums.AuthType;
import app.base.mvp.Presenter;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * 职业认证页面
 */
public class ProfessionAuthActivity extends BaseActivity {

    public boolean isRegister;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation the saved value wins over the intent extra, and both reads fall back to
        // false when the key is absent.
        if (savedInstanceState != null) {
            this.isRegister = savedInstanceState.getBoolean("isReg", false);
        } else {
            this.isRegister = getIntent().getBooleanExtra("isReg", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isReg", this.isRegister);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profession_auth;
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

    public static void start(Context context, boolean isRegister) {
        Intent starter = new Intent(context, ProfessionAuthActivity.class);
        starter.putExtra("isReg", isRegister);
        context.startActivity(starter);
    }

    public void goNext(View view) {
        switch (view.getId()) {
            // 纸质版
            case R.id.btn_paper:
                // Paper branch: passes 1, the paper example image, its requirement text and
                // CHOOSE_CAMERA. isRegister and AuthType.ZY's value are the same in both branches.
                CommonAuthActivity.start(context, new CommonAuthModel(this.isRegister,
                        AuthType.ZY.value(),
                        Integer.valueOf(1),
                        R.mipmap.icon_auth_example_zy_zz,
                        getString(R.string.auth_submit_require_zy_zz),
                        CommonAuthModel.CHOOSE_CAMERA));
                break;
            // 电子版
            case R.id.btn_electronic:
                // Electronic branch: passes 2 with the electronic example image and text, and
                // CHOOSE_PHOTO instead of CHOOSE_CAMERA.
                CommonAuthActivity.start(context, new CommonAuthModel(this.isRegister,
                        AuthType.ZY.value(),
                        Integer.valueOf(2),
                        R.mipmap.icon_auth_example_zy_dz,
                        getString(R.string.auth_submit_require_zy_dz),
                        CommonAuthModel.CHOOSE_PHOTO));
                break;
            default:
                break;
        }
    }
}
