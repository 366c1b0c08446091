/*
 * Draws a thin arc over a circular image, with the arc's length showing progress as a share of
 * max, and can count progress down through an internal Handler. setMax and setProgress store the
 * value and post an invalidate, so onDraw rebuilds the arc from the current fields. The countdown
 * only reschedules itself from onDraw while animating is true; each handled message lowers
 * progress and triggers another draw.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import io.mivorio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DisplayUtils;
import io.mivorio.app.util.ResUtils;

public class CircleProgressImageView extends CircleImageView {
    /**
     * With these defaults the fraction is 1440 / 10080 = 1/7, so a new view already draws an arc
     * of about 51.4 degrees.
     */
    private int max = 60 * 24 * 7;
    private int progress = 60 * 24;
    private int interval = 1;
    private Paint paint;
    private boolean animating = false;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs, defStyleAttr);
    }

    private void initPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        paint.setColor(ResUtils.getColor(R.color.theme_color1));
        // getArcBounds insets by half of this 1.5 dp stroke (0.75 dp) so the stroke stays inside
        // the view.
        paint.setStrokeWidth(DisplayUtils.dpToPx(1.5f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = 0;
        // A non-positive max or a negative progress leaves percent at 0, which avoids a division
        // by zero and a backwards sweep.
        if (max > 0 && progress >= 0) {
            percent = (float) progress * 1.0f / max;
        }
        // The cap at 1 stops a progress above max from drawing more than a full circle.
        float sweepAngle = 360 * Math.min(1, percent);
        // Starting at 270 - sweep and sweeping clockwise makes the arc end at 12 o'clock; a sweep
        // of 51.4 runs from about 218.6 to 270 degrees.
        canvas.drawArc(getArcBounds(), 270 - sweepAngle, sweepAngle, false, paint);

        if (animating && progress > 0) {
            updateHandler.removeCallbacksAndMessages(null);
            // The next tick waits interval seconds, or only the remaining progress in seconds when
            // less is left; with interval 5 and progress 3 the delay is 3000 ms.
            updateHandler.sendEmptyMessageDelayed(0, progress < interval ? (progress * 1000) : (interval * 1000));
        }
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    private RectF getArcBounds() {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int arcWidth = Math.min(contentWidth, contentHeight);
        // The arc bounds are a square centred in the padded content area, sized to its shorter
        // side, so the ring stays round in a non-square view.
        float left = getPaddingLeft() + (contentWidth - arcWidth) / 2f;
        float top = getPaddingTop() + (contentHeight - arcWidth) / 2f;
        return new RectF(
                left + DisplayUtils.dpToPx(0.75f),
                top + DisplayUtils.dpToPx(0.75f),
                left + arcWidth - DisplayUtils.dpToPx(0.75f),
                top + arcWidth - DisplayUtils.dpToPx(0.75f)
        );
    }

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //每次更新进度
            if (progress >= interval) {
                // Each message removes one interval from progress; once less than one interval is
                // left, progress drops to exactly 0 and no further redraw is posted.
                progress -= interval;
                postInvalidate();
            } else {
                //如果不够更新，就设置为0，然后停止动画，再也不用跑handler了
                if (progress > 0) {
                    progress = 0;
                    postInvalidate();
                }
            }
        }
    };
}
