/*
 * Draws a pill-shaped progress bar. A rounded track fills the whole view, and a rounded fill in
 * the same corner radius is drawn over it with a width proportional to getProgress() / getMax().
 * The colours come from XML attributes. Under an AT_MOST height the view is 10dp tall. onLayout
 * stores the size that onDraw uses.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import io.mivorio.app.R;

import app.util.DisplayUtils;
import io.mivorio.app.util.ResUtils;

public class RecommendProgressBar extends ProgressBar {
    public Paint paint;
    public int trackColor = 0xFF888888;
    public int progressColor = 0xFFFFFF00;

    /**
     * Set in onLayout; onDraw draws nothing sized until a layout pass has run.
     */
    public float radius, viewWidth, viewHeight;

    public RecommendProgressBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RecommendProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RecommendProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RecommendProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, io.mivorio.app.R.styleable.RecommendProgressBar, defStyleAttr, defStyleRes);
            trackColor = a.getColor(R.styleable.RecommendProgressBar_pbTrackColor, 0xFF888888);
            // Without the attribute, the fill uses the app's accent colour.
            progressColor = a.getColor(R.styleable.RecommendProgressBar_pbValueColor, ResUtils.getColor(R.color.colorAccent));
            a.recycle();
        }
        paint = new Paint();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 背景
        RectF bgRect = new RectF(0, 0, viewWidth, viewHeight);
        paint.setColor(trackColor);
        canvas.drawRoundRect(bgRect, radius, radius, paint);
        // 进度
        RectF progressRect = new RectF(0, 0, viewWidth * (1f * getProgress() / getMax()), viewHeight);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, radius, radius, paint);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = heightMeasureSpec;
        // Only AT_MOST, as from wrap_content, is replaced by an exact 10dp height; EXACTLY and
        // UNSPECIFIED specs pass through unchanged.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            h = View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(10), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, h);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A radius of half the height makes both ends fully round.
        radius = 0.5f * viewHeight;
    }
}
