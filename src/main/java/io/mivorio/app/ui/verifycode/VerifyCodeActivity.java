/*
 * Shows a code-entry screen for one phone number. The country code and phone come from saved state
 * when there is any, otherwise from the launch intent. When the presenter is ready it asks for a
 * code to be sent. The Next button follows the input's completeness and, when pressed, sends the
 * entered code for checking. On login success the result is stored as the current user and
 * navigation moves on. onPresenterReady and bindListeners read countryCode and phone, so they rely
 * on initData having filled them.
 */
package io.mivorio.app.ui.verifycode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.mivorio.app.R;

import app.lib.common.ui.verify.VerifyCodePresenter;
import app.lib.common.ui.verify.VerifyCodePresenterImpl;
import app.lib.common.ui.verify.VerifyCodeView;
import app.user.UserStore;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.weiget.TitleBar;
import io.mivorio.app.weiget.verify.VerifyCodeEditText;

/**
 * 验证码页
 */
public class VerifyCodeActivity extends BaseLoadingActivity<VerifyCodePresenter> implements VerifyCodeView {

    public TextView mTvHint;
    public TextView mTvChange;
    public VerifyCodeEditText mVcetCode;
    public Button mBtnNext;

    public String countryCode;
    public String phone;

    /**
     * The extra keys "countryCode" and "phone" must match the keys read in initData and written in
     * onSaveInstanceState, or the screen starts with null values.
     */
    public static void launch(Context context, String countryCode, String phone) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public VerifyCodePresenterImpl createPresenter() {
        return new VerifyCodePresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Saved state takes priority so a recreated screen keeps the number written by
        // onSaveInstanceState; a missing key leaves the field null.
        if (bundle != null) {
            countryCode = bundle.getString("countryCode");
            phone = bundle.getString("phone");
        } else {
            countryCode = getIntent().getStringExtra("countryCode");
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {

    }

    @Override
    public void onPresenterReady(VerifyCodePresenter presenter) {
        // Requests the code using the number read in initData; null values are passed on
        // unchecked.
        presenter.requestCode(countryCode, phone);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {
        // The format arguments go in order, country code first and then phone, to match the string
        // resource's placeholders.
        mTvHint.setText(getString(R.string.verify_code_phone, countryCode, phone));

        // Next is enabled only by onInputComplete and disabled again when the code becomes
        // incomplete or is cleared, so a press sends a full-length code.
        mVcetCode.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                mBtnNext.setEnabled(true);
            }

            @Override
            public void onInputIncomplete(String code) {
                mBtnNext.setEnabled(false);
            }

            @Override
            public void onInputCleared() {
                mBtnNext.setEnabled(false);
            }
        });
        mVcetCode.requestFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("countryCode", countryCode);
        outState.putString("phone", phone);
    }

    /**
     * Both ids reach here through the debouncing click listeners set by the view binding;
     * tv_change finishes back to the previous screen so the number can be edited.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                finish();
                break;
            case R.id.btn_next:
                presenter.verifyCode(countryCode, phone, mVcetCode.getInputValue());
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        // Five fields of the result are copied and saved before goNext runs; finishing afterwards
        // removes this screen from the back stack.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(loginResult.getUserId());
        userInfo.setToken(loginResult.getToken());
        userInfo.setStep(loginResult.getStep());
        userInfo.setSex(loginResult.getSex());
        userInfo.setImToken(loginResult.getImToken());
        UserStore.saveUser(userInfo);
        userInfo.goNext(context);
        finish();
    }
}
