// Stands in for PictureSelector 2.5.x's long-image view state (scale, centre, orientation).
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
