/*
 * Draws a thin rounded progress bar with a capsule-shaped thumb fixed at 80% of the width, which
 * holds an icon and the label "80%". onMeasure picks the bar height and makes the view at least
 * minSize tall. onLayout then derives the width, corner radius, vertical centre and thumb position
 * from that. onDraw paints the track and fill, clears a gap under the thumb, and then draws the
 * thumb outline, icon and label. setProgress clamps the value and animates progressValue toward
 * it, so the fill follows progressValue rather than getProgress(). init must run before measuring,
 * because minSize and thumbWidth depend on the icon and the text size.
 */
package io.mivorio.app.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import io.mivorio.app.R;

import app.util.DisplayUtils;
import io.mivorio.app.util.ResUtils;

public class PersonCenterProgressBar extends ProgressBar {
    public Paint paint;
    public int trackColor = 0xFF888888;
    public int progressColor = 0xFFFFFF00;
    public Bitmap icon;
    /**
     * 10sp converted to pixels once, when the field is initialised; init applies it to the paint.
     */
    public int textSize = DisplayUtils.sp2px(10);
    /**
     * Smallest view height that fits the thumb's icon and text; set in init and used as the floor
     * in onMeasure.
     */
    public int minSize;
    /**
     * Thumb width in pixels: 6dp left padding, the icon, the label width and 8dp more, set in
     * init.
     */
    public int thumbWidth;

    /**
     * barHeight is set in onMeasure and barWidth in onLayout; onDraw relies on both being set
     * first.
     */
    public float barWidth, barHeight;
    public float centerY, radius;
    /**
     * progressValue is the animated value between 0 and getMax() that drives the fill width;
     * thumbX is the thumb's horizontal centre.
     */
    public float progressValue, thumbX;

    public PersonCenterProgressBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PersonCenterProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PersonCenterProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public PersonCenterProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Offscreen layer, so the DST_OUT pass below erases only the track and fill drawn here and
        // not what super.onDraw drew underneath.
        int saveCount = canvas.saveLayer(0, 0, barWidth, getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // 背景
        RectF bgRect = new RectF(0, centerY - radius, barWidth, centerY + radius);
        paint.setColor(trackColor);
        canvas.drawRoundRect(bgRect, radius, radius, paint);
        // 进度
        RectF progressRect = new RectF(0, centerY - radius, barWidth * (progressValue / getMax()), centerY + radius);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, radius, radius, paint);

        // DST_OUT with a full-height capsule clears the bar around the thumb, so the outline drawn
        // later sits over a transparent gap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        RectF thumbRect = new RectF(thumbX - 0.5f * thumbWidth, 0, thumbX + 0.5f * thumbWidth, getHeight());
        canvas.drawRoundRect(thumbRect, 0.5f * getHeight(), 0.5f * getHeight(), paint);
        // The paint is reused below for the outline and text, so the transfer mode must be cleared
        // before the layer is restored.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
        Paint imgPaint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // From 80% of max onward, the icon is tinted with progressColor, and the outline and text
        // keep progressColor from the fill step. Below that, all three use trackColor.
        if (progressValue / getMax() >= 0.8f) {
            imgPaint.setColorFilter(new PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN));
        } else {
            paint.setColor(trackColor);
            imgPaint.setColorFilter(new PorterDuffColorFilter(trackColor, PorterDuff.Mode.SRC_IN));
        }
        // Inset by 1dp top and bottom, so the 1dp stroke set in init stays inside the view height.
        thumbRect = new RectF(thumbX - 0.5f * thumbWidth, DisplayUtils.dp2px(1), thumbX + 0.5f * thumbWidth, getHeight() - DisplayUtils.dp2px(1));
        canvas.drawRoundRect(thumbRect, 0.5f * getHeight(), 0.5f * getHeight(), paint);
        // The icon sits 6dp from the thumb's left edge and is centred vertically on centerY.
        canvas.drawBitmap(icon, thumbX - 0.5f * thumbWidth + DisplayUtils.dp2px(6), centerY - 0.5f * icon.getHeight(), imgPaint);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative and bottom positive, so subtracting half their sum from centerY puts the
        // baseline where the text box is centred on the bar.
        float fontTotalHeight = fontMetrics.top + fontMetrics.bottom;
        float offsetY = centerY - fontTotalHeight / 2;
        paint.setStyle(Paint.Style.FILL);
        String text = "80%";
        // With CENTER alignment, x is the midpoint of the space between the icon's right edge and
        // the thumb's right edge.
        canvas.drawText(text, thumbX - thumbWidth * 0.5f + icon.getWidth() + DisplayUtils.dp2px(6) +
                (thumbWidth - DisplayUtils.dp2px(6) - icon.getWidth()) * 0.5f, offsetY, paint);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height becomes the bar height. Otherwise the bar is 6dp. Either way the view is
        // measured at least minSize tall, e.g. an 18 px bar with a minSize of 60 yields a 60 px
        // view with the bar centred.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            barHeight = height;
            int h = View.MeasureSpec.makeMeasureSpec(height > minSize ? height : minSize, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, h);
        } else {
            int height = DisplayUtils.dp2px(6);
            int h = View.MeasureSpec.makeMeasureSpec(height > minSize ? height : minSize, MeasureSpec.EXACTLY);
            barHeight = height;
            super.onMeasure(widthMeasureSpec, h);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // thumbX is fixed at 80% of the width whatever the progress is.
        barWidth = getWidth();
        radius = 0.5f * barHeight;
        centerY = 0.5f * getHeight();
        thumbX = 0.8f * barWidth;
    }

    public ValueAnimator animator;

    @Override
    public synchronized void setProgress(int progress) {
        // Clamps to [0, getMax()], so out-of-range values animate to an end instead of
        // overshooting.
        progress = Math.min(Math.max(progress, 0), getMax());
        // An unchanged value returns early and does not restart the animation.
        if (getProgress() == progress) return;

        super.setProgress(progress);
        // The listeners are removed before cancel so the old animator stops writing progressValue.
        // The new one starts from the current progressValue, so an interrupted animation continues
        // from where it stopped.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progressValue, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressValue = (float) animation.getAnimatedValue();
                // postInvalidate requests a redraw for each frame.
                postInvalidate();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, io.mivorio.app.R.styleable.PersonCenterProgressBar, defStyleAttr, defStyleRes);
            trackColor = a.getColor(R.styleable.PersonCenterProgressBar_pbTrackColor, 0xFF888888);
            // Without the attribute, the fill uses the app's accent colour.
            progressColor = a.getColor(R.styleable.PersonCenterProgressBar_pbValueColor, ResUtils.getColor(R.color.colorAccent));
            a.recycle();
        }
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(DisplayUtils.dp2px(1));
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_progress_80);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = fontMetrics.descent - fontMetrics.ascent;
        // minSize is the larger of the icon height plus 8dp and the text height plus 4dp, rounded
        // to the nearest pixel.
        minSize = (int) ((Math.max(DisplayUtils.dp2px(8) + icon.getHeight(), DisplayUtils.dp2px(4) + height)) + 0.5f);
        String text = "80%";
        thumbWidth = (int) (DisplayUtils.dp2px(6) + icon.getWidth() + paint.measureText(text) + DisplayUtils.dp2px(8) + 0.5f);
    }
}
