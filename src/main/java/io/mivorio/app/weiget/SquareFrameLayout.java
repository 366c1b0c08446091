/*
 * Forces a square measured size. When width and height are both bounded (EXACTLY or AT_MOST), the
 * smaller size becomes both sides, exactly. When only one is bounded, that spec is used for both
 * sides. When neither is bounded, measuring is left to the superclass. For example, a 400 px
 * EXACTLY width with a 300 px AT_MOST height gives 300 × 300.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public class SquareFrameLayout extends QMUIRoundFrameLayout {


    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthModel == View.MeasureSpec.EXACTLY || widthModel == View.MeasureSpec.AT_MOST) {
            if (heightModel == View.MeasureSpec.AT_MOST || heightModel == View.MeasureSpec.EXACTLY) {
                widthSize = Math.min(widthSize, heightSize);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // With an UNSPECIFIED height, the width spec is reused for the height, keeping its
                // mode, so an AT_MOST width stays AT_MOST on both sides.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        } else {
            if (heightModel == View.MeasureSpec.AT_MOST || heightModel == View.MeasureSpec.EXACTLY) {
                // With an UNSPECIFIED width, the height spec is reused for both sides.
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
