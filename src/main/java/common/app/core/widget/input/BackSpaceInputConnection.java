/*
 * Input-connection wrapper that tells a listener about backspaces. Input methods send these either
 * as a DEL key event or as a one-character deleteSurroundingText call. Every call still passes
 * through to the wrapped connection.
 */
package common.app.core.widget.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 把退格（删除键或删除一个字符）通知给监听者的InputConnection
 */
public class BackSpaceInputConnection extends InputConnectionWrapper {

    public interface OnBackSpaceListener {
        void onBackSpace();
    }

    private OnBackSpaceListener listener;

    public BackSpaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackSpaceListener(OnBackSpaceListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only key-down counts, so one press is reported once and not again on key-up.
        if (listener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            listener.onBackSpace();
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Deletions of other lengths, or of text after the cursor, are not reported.
        if (listener != null && beforeLength == 1 && afterLength == 0) {
            listener.onBackSpace();
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
