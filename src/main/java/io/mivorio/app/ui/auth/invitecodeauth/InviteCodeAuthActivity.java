/*
 * Lets the user enter an invite code to finish registration. onNext trims the text, rejects an
 * empty code with a toast, and otherwise passes it to the presenter's joinByInvite. When the
 * presenter reports success through onInviteJoined, the stored registration step is set to FINISH
 * and the main task is restarted.
 */
package io.mivorio.app.ui.auth.invitecodeauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import io.mivorio.app.R;

import app.user.UserStore;
import app.reg.invite.RegInvitePresenter;
import app.reg.invite.RegInvitePresenterImpl;
import app.reg.invite.RegInviteView;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.weiget.TitleBar;

public class InviteCodeAuthActivity extends BaseLoadingActivity<RegInvitePresenter> implements RegInviteView {
    public EditText mEtCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteCodeAuthActivity.class));
    }

    public void onNext() {
        // Trimming first means a code made only of spaces counts as empty and never reaches the
        // presenter.
        String text = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入邀请码！");
            return;
        }
        presenter.joinByInvite(text);
    }

    @Override
    public RegInvitePresenter createPresenter() {
        return new RegInvitePresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code_auth;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onInviteJoined() {
        // The finished step is recorded before the task restarts into MainActivity.
        UserStore.setRegistStep(RegistStep.FINISH);
        MainActivity.restartTask(context);
    }
}
