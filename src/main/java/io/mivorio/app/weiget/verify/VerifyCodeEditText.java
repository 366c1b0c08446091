/*
 * Builds a one-time-code input from a row of six display boxes, with a transparent, cursorless
 * numeric edit text laid over them. On every text change it copies the typed digits into the
 * boxes, one per box. It then tells the listener whether the code is complete, partial or cleared.
 * The edit text holds the real value and the keyboard focus; the boxes only mirror it. The
 * constructors run init before anything else can use the view.
 */
package io.mivorio.app.weiget.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import io.mivorio.app.R;

/**
 * 验证码输入框：一个隐藏的输入框，每位数字一个格子
 */
public class VerifyCodeEditText extends FrameLayout implements TextWatcher {
    /**
     * Sets the box count, the length filter and the completeness test, so changing it changes all
     * three together.
     */
    public static final int CODE_LENGTH = 6;

    public PwdEditText editText;
    public PwdTextView[] boxes = new PwdTextView[CODE_LENGTH];
    public OnInputListener onInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sizes are in dp and converted with the screen density. At density 2.0 the 4dp margin is 8px
     * and each box is 96px tall.
     */
    public final void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (4 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Each box gets width 0 and weight 1, so the six boxes share the row width equally.
        for (int i = 0; i < CODE_LENGTH; i++) {
            PwdTextView box = new PwdTextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(4 * density);
            border.setStroke((int) density, ContextCompat.getColor(context, R.color.text_color_hint));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added first and the edit text second, so the edit text lies on top and
        // receives touches across the whole area.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new PwdEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters. A longer paste is cut to six, so afterTextChanged never
        // sees more than six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackground(null);
        // Transparent text and a hidden cursor keep the real field invisible; only the boxes show
        // the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(this);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Returns "" when the edit text has no Editable.
     */
    public String getInputValue() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the typed length are cleared, so deleting a digit empties the last filled
            // box. For example, "123" shows 1, 2, 3 followed by three blank boxes.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (onInputListener == null) {
            return;
        }
        // Exactly one callback fires per change: "123456" calls onInputComplete, "" calls
        // onInputCleared, and "12" calls onInputIncomplete.
        if (code.length() == CODE_LENGTH) {
            onInputListener.onInputComplete(code);
        } else if (code.length() == 0) {
            onInputListener.onInputCleared();
        } else {
            onInputListener.onInputIncomplete(code);
        }
    }

    public interface OnInputListener {
        void onInputComplete(String code);

        void onInputIncomplete(String code);

        void onInputCleared();
    }
}
