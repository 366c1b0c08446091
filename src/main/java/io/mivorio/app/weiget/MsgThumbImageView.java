/*
 * Draws a message thumbnail clipped to the shape of an optional blend drawable. When one is set,
 * onDraw paints it into an offscreen layer as a mask, then paints the image into a second layer
 * that is composited with SRC_IN, so the image shows only where the mask has pixels. Without a
 * blend drawable the view draws as a plain image view.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 消息缩略图
 */
public class MsgThumbImageView extends AppCompatImageView {

    /**
     * Shared by every instance. SRC_IN keeps incoming pixels only where the layer below is
     * non-transparent, scaled by that layer's alpha.
     */
    public static final Paint xferPaint = createXferPaint();

    public Drawable blendDrawable;


    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Paint createXferPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        return paint;
    }

    /**
     * Resource id 0 clears the mask, and drawing falls back to the plain image.
     */
    private void setBlendDrawable(int blendResId) {
        Drawable blendDrawable = null;
        if (blendResId != 0) {
            blendDrawable = getResources().getDrawable(blendResId);
        }

        this.blendDrawable = blendDrawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.blendDrawable != null) {
            int width = getWidth();
            int height = getHeight();
            // The first layer holds the mask, stretched to the full view bounds.
            canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, null, Canvas.ALL_SAVE_FLAG);
            Drawable drawable = blendDrawable;
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                this.blendDrawable.draw(canvas);
            }

            // The second layer takes xferPaint, so on restore its contents, the image, are blended
            // onto the mask layer with SRC_IN.
            canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, xferPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);

            // The two restores match the two saveLayer calls: the inner one applies the blend and
            // the outer one draws the result to the view.
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }


    /**
     * Reports non-opaque because the area outside the mask is left transparent.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }

}
