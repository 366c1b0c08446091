/*
 * Draws a pill-shaped horizontal bar: a gray rounded track across the whole view and a red rounded
 * fill whose width follows getProgress() over getMax(), painted after the base ProgressBar's own
 * drawing. onLayout caches the size that onDraw uses, and onMeasure fixes the height.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

    public float viewWidth, viewHeight;

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int progress = getProgress();

        paint.setColor(Color.GRAY);
        // A corner radius of half the height rounds each end fully, e.g. 25 for a 50 px bar.
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), viewHeight * 1f / 2, viewHeight * 1f / 2, paint);

        paint.setColor(Color.RED);
        // Float division keeps fractions: width 400, progress 30 and max 100 give a fill 120 wide.
        canvas.drawRoundRect(new RectF(0, 0, viewWidth * (progress * 1f / getMax()), viewHeight), viewHeight * 1f / 2, viewHeight * 1f / 2, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 50 px whatever the layout asks; width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
    }
}
