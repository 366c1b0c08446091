/*
 * A ViewGroup whose onLayout is empty, so it never positions its children; any added child keeps
 * its default zero bounds and none of it appears.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PersonCenterPhotoView extends ViewGroup {
    public PersonCenterPhotoView(Context context) {
        super(context);
    }

    public PersonCenterPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonCenterPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
