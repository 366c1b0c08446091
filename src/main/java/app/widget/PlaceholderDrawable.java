/*
 * Light-gray placeholder drawable that fills its bounds as either a rectangle or a circle, and
 * reports a fixed 96 px intrinsic size.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片加载中/失败时的浅灰占位，矩形或圆形
 */
public class PlaceholderDrawable extends Drawable {

    private static final int SIZE = 96;

    private final boolean rectangular;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaceholderDrawable(boolean rectangular) {
        this.rectangular = rectangular;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (rectangular) {
            canvas.drawRect(bounds, paint);
        } else {
            // The radius is half the shorter side, so 100x60 bounds give a 30 px circle at the
            // centre.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, paint);
        }
    }

    /** CircleImageView draws a drawable through a bitmap of this size */
    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        // Redraws so the new alpha or filter shows at once.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the circle leaves the corners transparent and the alpha may be
        // lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
