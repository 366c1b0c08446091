/*
 * A plain white dialog built in code: a centred title, a message and a button that dismisses it,
 * stacked vertically with 20 dp of padding.
 */
package app.common.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 未认证男士进入首页时的一次性提示
 */
public class BlackListTipDialog extends Dialog {

    public BlackListTipDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels; at density 3.0 this is 60 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        TextView message = new TextView(context);
        message.setText("你还没有完成认证，完成认证后可获得更多推荐。");
        message.setTextColor(0xFF333333);
        // Half the outer padding above and below separates the message from the title and the
        // button.
        message.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(message);

        Button ok = new Button(context);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> dismiss());
        layout.addView(ok);
        setContentView(layout);
    }
}
