/*
 * Draws a filled circle at (centerX, centerY) into an offscreen layer and then draws the child
 * views on top of it. The circle's radius is maxRadius scaled by radius. onDraw is empty, so all
 * the drawing happens in dispatchDraw. A software layer is used for the layer compositing.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

/**
 * 扩散View
 */
public class SpreadView extends PairedView {

    public Paint strokePaint;
    public Paint paint;
    /**
     * centerX, centerY and maxRadius are public and are not assigned in this class, so they keep
     * their defaults unless set from outside.
     */
    public float centerX, centerY;
    public int maxRadius;
    /**
     * A scale factor applied to maxRadius, e.g. a maxRadius of 200 and a radius of 0.5 give a 100
     * px circle.
     */
    public float radius;

    public SpreadView(Context context) {
        super(context);
        init(context);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        strokePaint = new Paint();
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0);
        strokePaint.setAlpha(100);

        paint = new Paint();
        paint.setAntiAlias(true);
        new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // The software layer type renders this view's saveLayer and transfer-mode drawing on the
        // CPU.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Overridden with an empty body, so nothing from the superclass's onDraw is drawn; the circle
     * comes from dispatchDraw instead.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float width = canvas.getWidth();
        int width1 = 3;
        // The circle and the children are composed in one offscreen layer that is merged back at
        // restoreToCount.
        int saveCount = canvas.saveLayer(0, 0, width, canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // 画圆圈
        int intervalWidth = (int) width / width1;
        paint.setColor(0xFFFFCC44);
        canvas.drawCircle(centerX, centerY, maxRadius * radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(0xFF66AAFF);
        // Children are drawn after the circle, so they appear above it.
        super.dispatchDraw(canvas);
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    public void setAnimatorListener(AnimatorListener listener) {
    }

    public interface AnimatorListener {
    }

    /**
     * 生成圆形遮罩位图
     */
    private Bitmap getBitmapCircle() {
        Bitmap bmpColor = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvasCircle = new Canvas(bmpColor);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        canvasCircle.drawCircle(centerX, centerY, maxRadius * radius, p);
        return bmpColor;
    }


    private void setProgress(float ra) {
        radius = ra;
        invalidate();
    }

}
