/*
 * Shows a global dialog chosen by the result code of a ResultModel passed in the intent extra
 * "data", on an empty layout. initData reads the model from saved state or from the intent, and
 * onSaveInstanceState writes it back. bindListeners picks the dialog: code 1000 shows a re-login
 * error dialog and 1002 a network error dialog. finish is overridden to do nothing, so the page
 * closes only through super.finish, which runs when a dialog is dismissed or when no model is
 * present.
 */
package io.mivorio.app.ui.global;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.ActivityStack;
import app.base.mvp.Presenter;
import core.lib.app.widget.dialog.NetworkErrorDialog;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.weiget.TitleBar;

/**
 * 根据结果码显示全局提示弹窗的页面
 *
 */
public class AlertActivity extends BaseActivity {

    /**
     * Null when neither the saved state nor the intent held a model, and bindListeners then closes
     * the page at once.
     */
    public ResultModel result;

    public static void startWithModel(Context context, ResultModel resultModel) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("data", resultModel);
        // NEW_TASK lets callers start this page from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void preCreate() {

    }

    @Override
    public void onFinishCleanup() {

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
        if (result != null) {
            switch (result.getCode()) {
                case 1000: {
                    showErrorDialog(result.getMsg());
                }
                break;

                case 1002: {
                    showNetworkErrorDialog();
                }
                break;
            }
        } else {
            AlertActivity.super.finish();
        }
    }

    public final void showErrorDialog(String msg) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(R.string.hint);
        // A null or empty message falls back to the login-timeout string resource.
        builder.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.re_login_err_info_timeout) : msg);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled, so this button, which dismisses the dialog and goes
        // to login, is the way to close it.
        builder.addAction(0, R.string.re_login, QMUIDialogAction.ACTION_PROP_POSITIVE, (d, which) -> {
            d.dismiss();
            ActivityStack.getInstance().gotoLogin(context);
        });
        Dialog dialog = builder.show();
        // Dismissing the dialog closes the page through super.finish, because this class's own
        // finish does nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AlertActivity.super.finish();
            }
        });
    }

    public final void showNetworkErrorDialog() {
        // As with the error dialog, dismissing this one is what closes the page.
        Dialog dialog = new NetworkErrorDialog(context).show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AlertActivity.super.finish();
            }
        });
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated page keeps the model written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            result = (ResultModel) savedInstanceState.getSerializable("data");
        } else {
            result = (ResultModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", result);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    /**
     * Left empty so that a plain finish call keeps the page open; it closes through super.finish
     * after a dialog is dismissed.
     */
    @Override
    public void finish() {
    }
}
