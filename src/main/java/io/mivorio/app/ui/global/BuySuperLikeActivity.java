/*
 * Asks the user to confirm buying a super like, in a dialog shown on an empty page, and runs the
 * purchase through the user presenter. bindListeners shows the dialog straight away. Cancelling it
 * by the cancel button, the back key or an outside tap fires the cancel listener, which finishes
 * the page. The buy button dismisses instead of cancelling, so the page stays open while
 * presenter.buySuperLike runs with the loading dialog, and it closes once the call succeeds or
 * fails.
 */
package io.mivorio.app.ui.global;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.home.UserPresenter;
import app.user.home.UserPresenterImpl;
import app.user.home.UserView;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.weiget.TitleBar;

public class BuySuperLikeActivity extends BaseLoadingActivity<UserView> implements UserPresenter {

    public static void launch(Context context) {
        Intent intent = new Intent(context, BuySuperLikeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public UserView createPresenter() {
        // The presenter receives this activity as its callback target, along with the
        // lifecycleTransformer from BaseLoadingActivity.
        return new UserPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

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
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(R.string.hint);
        builder.setMessage(R.string.buy_super_like_confirm);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        // Uses cancel instead of dismiss so that the OnCancelListener below finishes the page.
        builder.addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
            dialog.cancel();
        });
        builder.addAction(0, R.string.buy_now, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
            // dismiss does not fire the cancel listener, so the page is not finished before the
            // purchase result arrives.
            dialog.dismiss();

            presenter.buySuperLike(new ApiCallback<OrderSync.Ret>(getLoadingDialog()) {
                @Override
                public void onSuccess(ResultModel<OrderSync.Ret> result) {
                    finish();
                }

                @Override
                public void onFailure(ApiException e) {
                    // The error text is shown before the page closes; success closes it without a
                    // message.
                    showToast(e.getDisplayMessage());
                    finish();
                }
            });
        });
        Dialog dialog = builder.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

}
