/*
 * Negative-styled QMUI dialog action labelled with the cancel string; clicking it dismisses its
 * dialog.
 */
package app.ui.dialog;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.mivorio.app.R;

/**
 * 提示对话框的"取消"按钮：关闭对话框
 */
public class BlackListTipAdapter extends QMUIDialogAction {

    public BlackListTipAdapter(Context context) {
        super(context, R.string.cancel, (dialog, index) -> dialog.dismiss());
        prop(ACTION_PROP_NEGATIVE);
    }
}
