/*
 * Collects a phone number and a country dial code and passes both to the verification-code screen.
 * bindListeners restricts input to digits, enables the login button once six characters are typed,
 * and starts a keyboard listener that stores the keyboard height. Tapping the country label opens
 * the selector with requestCode, and onActivityResult writes the chosen code into countryCode and
 * the label. onDestroy releases the listener and the watcher set up in bindListeners.
 */
package io.mivorio.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.stub.StubPresenter;
import app.user.stub.StubPresenterImpl;
import app.user.stub.StubView;
import app.user.KeyboardListener;
import io.mivorio.app.util.PrefsUtil;

import butterknife.BindView;
import butterknife.OnClick;

import io.mivorio.app.R;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.ui.countryselector.CountrySelectorActivity;
import io.mivorio.app.ui.verifycode.VerifyCodeActivity;
import io.mivorio.app.weiget.TitleBar;
import io.mivorio.app.weiget.countrypicker.Country;

/**
 * 登录页
 */

public class LoginActivity extends BaseLoadingActivity<StubView> implements StubPresenter, KeyboardListener.KeyboardStateListener {

    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.tv_country)
    public TextView mTvCountry;

    /**
     * Used both to start the country selector and to match its result in onActivityResult.
     */
    public int requestCode = 100;
    /**
     * Default dial code, shown as "+86" until a country is chosen.
     */
    public String countryCode = "86";

    public KeyboardListener keyboardListener;
    public TextWatcher phoneWatcher;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onPresenterReady(StubView presenter) {

    }

    @Override
    public StubPresenterImpl createPresenter() {
        return new StubPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {
        mTvCountry.setText("+" + countryCode);
        keyboardListener = new KeyboardListener(this, this);
        // Accepts only the ten digits, so plus signs, spaces and dashes are dropped, while the
        // phone input type brings up a phone keypad.
        mEtPhone.setKeyListener(new DigitsKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                return "0123456789".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Five characters, such as 12345, keep the button disabled; the sixth enables it,
                // and deleting back below six disables it again.
                if (s.length() >= 6) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEtPhone.addTextChangedListener(phoneWatcher);
        mEtPhone.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so the field is read as this.requestCode; a cancelled
        // selection leaves the code unchanged.
        if (requestCode == this.requestCode && resultCode == AppCompatActivity.RESULT_OK) {
            Country country = (Country) data.getSerializableExtra(CountrySelectorActivity.EXTRA_DATA);
            if (country != null) {
                countryCode = country.getCode();
                mTvCountry.setText("+" + countryCode);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardListener.release();
        // Pairs with the addTextChangedListener call in bindListeners.
        mEtPhone.removeTextChangedListener(phoneWatcher);
    }

    @Override
    public void onKeyboardStateChanged(boolean shown, int height) {
        if (shown) {
            // Writes the height only when it differs from the stored value, so repeated keyboard
            // openings at the same height cause no writes.
            int keyBoardHeight = PrefsUtil.getInt("keyboard-height");
            if (keyBoardHeight != height) {
                PrefsUtil.putInt("keyboard-height", height);
            }
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_country})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = mEtPhone.getText().toString();
                // The number is passed on as typed, digits only, with the dial code sent
                // separately.
                VerifyCodeActivity.launch(context, countryCode, phone);
                break;

            case R.id.tv_country:
                CountrySelectorActivity.start(this, requestCode);
                break;
        }
    }
}
