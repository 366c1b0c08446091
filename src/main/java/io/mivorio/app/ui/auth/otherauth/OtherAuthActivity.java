/*
 * Shows a static hint screen that has no presenter. The other_auth_hint string resource is parsed
 * as HTML and set on the hint view. isReg is read from saved state if present, otherwise from the
 * launching intent with false as the default, and it is saved back in onSaveInstanceState.
 */
package io.mivorio.app.ui.auth.otherauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import io.mivorio.app.R;

import app.base.mvp.Presenter;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;

public class OtherAuthActivity extends BaseActivity {
    public TextView mTvHint;
    public boolean isReg;

    public static void start(Context context, boolean isReg) {
        Intent intent = new Intent(context, OtherAuthActivity.class);
        intent.putExtra("isReg", isReg);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            isReg = savedInstanceState.getBoolean("isReg", false);
        } else {
            isReg = getIntent().getBooleanExtra("isReg", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isReg", isReg);
    }

    @Override
    public void bindListeners() {
        // Html.fromHtml turns the markup in the resource into styled text. Setting the raw string
        // would show the tags as plain characters.
        mTvHint.setText(Html.fromHtml(getString(R.string.other_auth_hint)));
    }

    @Override
    public Presenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_auth;
    }

    @Override
    public void initViews() {

    }
}
