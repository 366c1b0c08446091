/*
 * Builds a bottom sheet asking the user to accept the rules. It has a centered title, a message in
 * which the bracketed rules name is a tappable link to a web page, and two equal-width buttons.
 * Both buttons report to OnAgreeListener with a flag saying which one was pressed. The listener is
 * read at click time, so it can be set even after create. With no listener, either button just
 * dismisses the sheet.
 */
package io.mivorio.app.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.mivorio.app.R;
import io.mivorio.app.ui.web.WebActivity;

/**
 * 首次登录前的用户协议与隐私政策确认
 */
public class ProtocolDialog {
    public static final String RULES_URL = "https://app-site.example/privacy";

    public final Context context;
    public OnAgreeListener onAgreeListener;

    public ProtocolDialog(Context context) {
        this.context = context;
    }

    public ProtocolDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
        return this;
    }

    public QMUIBottomSheet create() {
        final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
        // Converts 20 dp to pixels: for example, density 2.0 gives 40 px. The value is used for
        // the outer padding and the message's vertical padding.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        final String rules = context.getString(R.string.setting_rules);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(rules);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        content.addView(title);

        String link = "《" + rules + "》";
        SpannableString message = new SpannableString("感谢使用！请您仔细阅读" + link + "，点击“同意”即表示您已阅读并同意以上条款。");
        // indexOf always finds the link, because the message is built around it. The bracket marks
        // keep the fixed prefix text from matching first.
        int start = message.toString().indexOf(link);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the link opens the rules page in WebActivity, titled with the rules
                // name.
                WebActivity.start(context, RULES_URL, true, true, rules, null);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(0, padding, 0, padding);
        text.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        text.setLinkTextColor(ContextCompat.getColor(context, R.color.theme_color1));
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it, the link
        // would be colored but would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(text);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 on each button splits the row evenly between the two.
        buttons.addView(createButton(sheet, "不同意", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(createButton(sheet, "同意", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        sheet.addContentView(content);
        return sheet;
    }

    /**
     * isConfirm is false for the disagree button and true for agree. When a listener is set,
     * closing the sheet is up to that listener.
     */
    public final Button createButton(final QMUIBottomSheet sheet, String text, final boolean isConfirm) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (onAgreeListener != null) {
                onAgreeListener.onAgree(sheet, isConfirm);
            } else {
                sheet.dismiss();
            }
        });
        return button;
    }

    public interface OnAgreeListener {
        void onAgree(QMUIBottomSheet dialog, boolean isConfirm);
    }
}
