/*
 * Draws a filled pie wedge for progress out of maxProgress, an optional ring around it, and a
 * percentage label to its left. setProgress clamps the target into [0, maxProgress] and hands it
 * to animateProgress, whose ValueAnimator writes progress on each frame and posts a redraw.
 * onMeasure sets textWidth, the horizontal offset of the circle, when the width is not exact.
 * onDraw reads that offset, so measuring must happen before drawing for the circle to clear the
 * text.
 */
package io.mivorio.app.weiget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleProgressView extends View {
    private Paint textPaint;
    private int color = 0xFFFF0000;
    private float textSize = 50;// 文字大小px
    private float circleWidth = 130;// 圆环的宽度 px
    private float circleBorderWidth = 30;// 圆环的边缘宽度 px
    private float maxProgress = 100;// 最大进度
    private float progress = 20;//当前进度
    /**
     * This is the left offset of the circle. It keeps this default of 20 px unless onMeasure
     * recomputes it from the text size.
     */
    private float textWidth = 20;
    private String progressText = "nihao";

    private ValueAnimator animator;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
    }

    /**
     * 动画的方式设置进度
     *
     * @param endPro 终点
     */
    private void animateProgress(float endPro) {
        // Any running animation is cancelled and its listeners are dropped first, so two animators
        // never write progress at the same time.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        float startPro = progress;
        // The start is the current, possibly mid-animation, value, so a new target continues
        // smoothly from wherever the wedge is now.
        if (startPro == endPro) {
            return;
        }
        animator = ObjectAnimator.ofFloat(startPro, endPro);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // Each change waits 500 ms and then moves linearly over 1000 ms.
        animator.setStartDelay(500);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() / 2;

        textPaint.setColor(color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        //第一步 画一个圆弧
        RectF oval = new RectF(textWidth,
                height - circleWidth / 2,
                circleWidth + textWidth,
                height + circleWidth / 2);
        // With useCenter true the arc is a filled wedge starting at 12 o'clock and sweeping
        // clockwise; progress 20 of 100 sweeps 72 degrees.
        canvas.drawArc(oval, 270, progress / maxProgress * 360, true, textPaint);
        //第二步 画一个圆边
        if (circleBorderWidth > 0) {
            textPaint.setStrokeWidth(circleBorderWidth);
            textPaint.setStyle(Paint.Style.STROKE);
            //把圆弧缩进到圆边缩进的路程，然后在画圆
            oval.left += circleBorderWidth / 2f;
            oval.top += circleBorderWidth / 2f;
            oval.bottom -= circleBorderWidth / 2f;
            oval.right -= circleBorderWidth / 2f;
            canvas.drawArc(oval, 0, 360, false, textPaint);
        }
        //第三步 画文字
        textBounds = new Rect();
        textPaint.setTextSize(textSize);
        // The stroke width is reset because the same Paint was just used for the ring.
        textPaint.setStrokeWidth(0);
        progressText = getProgressText();
        //获取文字的边框
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        //计算baseline的位置
        int baseline = (int) ((getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top);
        // The text starts at x = 0, inside the textWidth gap left of the circle.
        int left = (int) (0);
        canvas.drawText(progressText, left, baseline, textPaint);
    }

    private String getProgressText() {
        // The fraction is scaled by 1000 and truncated to an int, then divided by 10, so one
        // decimal is kept without rounding: 33.37 of 100 gives 333 and then "33.3%".
        String percent = (int) (progress / maxProgress * 1000) / 10f + "%";
        return percent;
    }

    public float getCircleBorderWidth() {
        return circleBorderWidth;
    }

    public synchronized float getMaxProgress() {
        return maxProgress;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public float getCircleWidth() {
        return circleWidth;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setCircleBorderWidth(float circleBorderWidth) {
        this.circleBorderWidth = circleBorderWidth;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    public synchronized void setMaxProgress(int maxProgress) {
        // A zero max is rejected along with negatives, because onDraw and getProgressText divide
        // by maxProgress.
        if (maxProgress <= 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public synchronized void setProgress(float progress) {
        // Clamping happens against the current maxProgress, so setMaxProgress should be called
        // before setProgress.
        progress = progress < 0 ? 0 : progress;
        progress = progress > maxProgress ? maxProgress : progress;
        animateProgress(progress);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
    }

    private Rect textBounds;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            textPaint.setTextSize(textSize);
            textPaint.setStrokeWidth(0);
            // The gap is sized to a sample label plus a space, which fits any one-decimal
            // percentage below 100 in the same font.
            textWidth = textPaint.measureText("88.8% ");
            widthSize = (int) (circleWidth + textWidth);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // When the height is not fixed, the view is just as tall as the circle's diameter.
            heightSize = (int) (circleWidth);
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
