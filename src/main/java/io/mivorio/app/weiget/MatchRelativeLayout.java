/*
 * A RelativeLayout that remembers its last exact or maximum height in preferences and reuses it
 * when a parent measures it with no height limit.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.mivorio.app.util.PrefsUtil;

public class MatchRelativeLayout extends RelativeLayout {
    public MatchRelativeLayout(Context context) {
        super(context);
    }

    public MatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height, as inside a scrolling parent, is changed to EXACTLY the stored
        // value, or passed on unchanged while none above 0 is stored.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int lastHeight = PrefsUtil.getInt("main_meet_head_height", 0);
            if (lastHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(lastHeight, MeasureSpec.EXACTLY);
            }
        } else {
            // Every limited measure writes the size it got: an AT_MOST 800 stores 800, and a later
            // unlimited measure then lays out at exactly 800.
            int newHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (newHeight > 0) {
                PrefsUtil.putInt("main_meet_head_height", newHeight);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
