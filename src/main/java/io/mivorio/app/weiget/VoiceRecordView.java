/*
 * Draws a recording timer: a seconds label at the top, and below it a faint ring, a solid center
 * dot and an arc that fills clockwise from the top. setTime stores the count, animates progress
 * toward time / maxTime over one second and posts tick. tick calls setTime again a second later,
 * so once constructed the view keeps counting and wraps after maxTime. onLayout caches the size
 * and center used by onDraw.
 */
package io.mivorio.app.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util.DisplayUtils;

public class VoiceRecordView extends View {

    /**
     * Fraction of the full circle swept by the arc, written only by the setTime animator.
     */
    public float progress = 0;     //内环的进度
    public int viewWidth = 0;      //View的宽度
    public int viewHeight = 0;     //View的高度
    public int centerX = 0;        //注意：这是相对于本view而言

    public TextPaint textPaint;            //画时间的笔
    public int textSize = DisplayUtils.sp2px(22);  //时间字体大小
    public int circleRadius = DisplayUtils.dp2px(50);   //外环半径
    public int margin = DisplayUtils.sp2px(13);      //间距
    public Rect textBounds;        //时间文字的边界
    public int textColor = Color.BLACK;     //处理时间的颜色
    public int ringColor = 0xFF2CD1BB;      //圆环的颜色

    public Paint paint;            //画圆环的笔
    /**
     * Inner edge of the faint ring and of the arc, as a fraction of circleRadius; outerScale sizes
     * the center dot.
     */
    public float innerScale = 0.75f;
    public float outerScale = 0.3f;

    //圆环宽度占外环半径的比例
    public float strokeRatio = 0.1f;

    public int time = 0;           //录制的时间
    public int maxTime = 60;       //最大时间
    public ValueAnimator animator;

    public VoiceRecordView(Context context) {
        super(context);
        initPaint();
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VoiceRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public VoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public final void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        paint = new Paint();
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        // Shadow layers on circles and arcs need software rendering; setTime(0) then starts the
        // tick chain during construction.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        setTime(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String timeStr = time + "s";
        textBounds = new Rect();
        //设置画笔的尺寸
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(3);
        //计算时间文字的宽高
        textPaint.getTextBounds(timeStr, 0, timeStr.length(), textBounds);
        int timeHeight = textBounds.height();
        // Baseline at the text height plus 10 px; circles are centered 30 px below that height
        // plus one radius.
        canvas.drawText(timeStr, centerX, timeHeight + 10, textPaint);

        //保存画布， 绘制环形内环
        int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, paint, Canvas.ALL_SAVE_FLAG);
        // Faint full disc with a tinted shadow; the inner disc drawn next is erased by DST_OUT,
        // leaving a light ring from 0.75 to 1 times the radius.
        paint.setAlpha(18);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(10, 0, 0, Color.argb(21, Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor)));
        canvas.drawCircle(centerX, timeHeight + 30 + circleRadius, circleRadius, paint);
        paint.setAlpha(255);
        canvas.drawCircle(centerX, timeHeight + 30 + circleRadius, circleRadius * innerScale, paint);
        paint.setShadowLayer(0, 0, 0, 0);
        //清除圆心， 产生环形效果
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawCircle(centerX, timeHeight + 30 + circleRadius, circleRadius * innerScale, paint);
        paint.setXfermode(null);//清除混合模式
        //回复画布
        canvas.restoreToCount(sc);

        //录音中间的圆
        paint.setColor(ringColor);
        // The setColor above restores the full alpha left lowered by setAlpha; the dot is drawn
        // outside any layer.
        paint.setShadowLayer(3, 0, 0, 0x66888888);
        canvas.drawCircle(centerX, timeHeight + 30 + circleRadius, circleRadius * outerScale, paint);


        //绘制外环的圆弧

        //STROKE画笔具有双向性，即实际的笔刷长度是所画线宽度的一半

        sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, paint, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(0, 0, 0, 0);
        // Stroke centered between 0.75r and 0.85r: with circleRadius 100 px it is 10 px wide at
        // radius 80.
        float outerRingRadiu = circleRadius * innerScale + circleRadius * strokeRatio / 2;
        paint.setStrokeWidth(circleRadius * strokeRatio);
        // Starts at -90 degrees, the top, and sweeps 360 × progress; useCenter adds wedge lines
        // that the DST_OUT disc below erases.
        canvas.drawArc(centerX - outerRingRadiu, timeHeight + 30 + circleRadius - outerRingRadiu,
                centerX + outerRingRadiu, timeHeight + 30 + circleRadius + outerRingRadiu, -90, 360 * progress, true, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, timeHeight + 30 + circleRadius, circleRadius * innerScale, paint);
        paint.setXfermode(null);//清除混合模式
        //回复画布
        canvas.restoreToCount(sc);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = getWidth();
        viewHeight = getHeight();
        centerX = getWidth() / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent; height is forced to textSize + 2 × circleRadius + margin.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(textSize + circleRadius * 2 + margin, MeasureSpec.EXACTLY));
    }

    public void setTime(int time) {
        if (animator != null) {
            // Listeners are removed first so the old animator can no longer write progress.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        // Built from the old time before the field changes; 9 to 10 with maxTime 60 moves progress
        // from 0.15 to about 0.167.
        animator = ValueAnimator.ofFloat(this.time, time);
        this.time = time;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue() / maxTime;
                postInvalidate();
            }
        });
        animator.start();
        // one chain of ticks: a call from outside replaces the pending tick
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts 0 to maxTime: after 60 comes 61 % 61 = 0, and the arc animates back from full
            // to empty.
            setTime((VoiceRecordView.this.time + 1) % (maxTime + 1));
        }
    };
}
