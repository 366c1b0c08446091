/*
 * Text view for one password cell that draws either its text or a filled black circle centred in
 * the view, switched by showCircles and hideCircles.
 */
package io.mivorio.app.weiget.verify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends AppCompatTextView {

    public Paint paint;

    public boolean showingCircles;

    public float circleRadius;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void showCircles(float radius) {
        this.showingCircles = true;
        if (radius == 0) {
            // A radius of 0 means a quarter of the width, e.g. 40px wide gives 10. The width is
            // read at call time, so before layout it is 0 and no circle shows.
            this.circleRadius = getWidth() >> 2;
        }else {
            this.circleRadius = radius;
        }
        invalidate();
    }

    public void hideCircles() {
        this.showingCircles = false;
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (showingCircles) {
            // The text itself is not drawn while the circle is shown.
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, circleRadius, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
