/*
 * An image view for one extra profile photo that takes its height from the photo's aspect ratio
 * and draws a badge in the lower-left corner on photos flagged as self.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

import io.mivorio.app.R;

import io.mivorio.app.data.entity.BaseImageRet;

public class MeetImageView extends AppCompatImageView {

    public final BaseImageRet image;
    /**
     * Decoded from a mipmap resource in the constructor, once per instance.
     */
    public final Bitmap selfBadge;

    public MeetImageView(Context context, BaseImageRet image) {
        super(context);

        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);

        this.image = image;

        this.selfBadge = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_image_self);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(null != image && image.isSelf()){
            // The badge sits 10 px from the left edge and 30 px above the bottom edge, in raw
            // pixels.
            canvas.drawBitmap(selfBadge, 10, this.getHeight() - selfBadge.getHeight() - 30, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is derived only when the width is exact and both photo sizes are positive:
        // width / photo width × photo height. An exact width of 1080 and a 540×720 photo give 1080
        // / 540 × 720 = 1440. Otherwise the specs pass through unchanged.
        if(null != image && image.getWidth() > 0 && image.getHeight() > 0 ){
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            if(mode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / image.getWidth() * image.getHeight()), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
