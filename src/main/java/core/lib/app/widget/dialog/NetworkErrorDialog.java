/*
 * Preconfigures a message dialog for a missing network connection: title and message come from
 * string resources, back-press and outside-touch cancelling are blocked, and one positive action
 * is added.
 */
package core.lib.app.widget.dialog;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.mivorio.app.R;

/**
 * 网络未连接的提示对话框
 */
public class NetworkErrorDialog extends QMUIDialog.MessageDialogBuilder {

    public NetworkErrorDialog(Context context) {
        super(context);
        setTitle(R.string.hint);
        setMessage(R.string.request_no_network);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With cancelling disabled above, this dismiss-only action is the one way to close the
        // dialog.
        addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> dialog.dismiss());
    }
}
