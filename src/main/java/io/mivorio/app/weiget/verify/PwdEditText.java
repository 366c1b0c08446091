/*
 * Edit text that reports backspace presses to a listener. It hands the system one wrapper
 * connection, created at construction. Each time the system asks for an input connection, the real
 * one is placed inside that wrapper, so a listener set once keeps working across new connections.
 */
package io.mivorio.app.weiget.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import common.app.core.widget.input.BackSpaceInputConnection;

public class PwdEditText extends AppCompatEditText {

    public BackSpaceInputConnection backSpaceConnection;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Starts with no target; onCreateInputConnection fills it in.
        backSpaceConnection = new BackSpaceInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        backSpaceConnection.setTarget(connection);
        return backSpaceConnection;
    }

    public void setBackSpaceListener(BackSpaceInputConnection.OnBackSpaceListener listener) {
        backSpaceConnection.setBackSpaceListener(listener);
    }

}
