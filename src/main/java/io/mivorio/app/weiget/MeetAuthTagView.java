/*
 * One label row that shows a single text. Each constructor inflates and binds the layout, and only
 * the String constructor sets the text at once.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.mivorio.app.R;

public class MeetAuthTagView extends LinearLayout {

    public MeetAuthTagView(Context context, String item) {
        super(context);

        inflateLayout(context);
        setData(item);
    }

    public MeetAuthTagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    public MeetAuthTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.item_meet_auth_tag, this);
        ButterKnife.bind(this);
    }

    public void setData(String item) {
        // A null text keeps whatever the view already shows, while an empty string clears it.
        if (null != item) {
            // 内容
            mTvContent.setText(item);
        }
    }

    public TextView mTvContent;

}
