/*
 * A dialog whose content its builder creates in code: a rounded, translucent dark panel. The panel
 * holds a spinner when the type is TYPE_LOADING and a white message when one is set. The builder
 * collects the type and message. create builds the layout, removes the title bar and makes the
 * window background transparent so only the rounded panel shows. Touches outside never dismiss it;
 * the back key dismisses it only when cancelable is true.
 */
package lib.ui.core.dialog.tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：类型1为转圈加文字，其他类型只显示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class LoadingDialogBuilder {
        public static final int TYPE_LOADING = 1;

        private final Context context;
        /**
         * Defaults to 0, which is not TYPE_LOADING, so without setType the dialog shows no
         * spinner.
         */
        private int type;
        private String message;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create(boolean cancelable) {
            LoadingDialog dialog = new LoadingDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // An alpha of 0xCC makes the black about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);
            if (type == TYPE_LOADING) {
                layout.addView(new ProgressBar(context));
            }
            // With no message and a type other than TYPE_LOADING, the panel is empty.
            if (message != null) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                // Top padding separates the text from the spinner only when a spinner is shown. At
                // density 2.0 the padding is 40px, so the gap is 20px.
                text.setPadding(0, type == TYPE_LOADING ? padding / 2 : 0, 0, 0);
                text.setText(message);
                layout.addView(text);
            }
            // Must come before setContentView, because window features cannot be requested after
            // content is added.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                // Replaces the default dialog frame so the panel's rounded corners are visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
