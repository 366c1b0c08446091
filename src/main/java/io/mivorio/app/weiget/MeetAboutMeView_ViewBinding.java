/*
 * Fills MeetAboutMeView's icon and text fields from the inflated row layout.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MeetAboutMeView_ViewBinding implements Unbinder {
    public MeetAboutMeView_ViewBinding(MeetAboutMeView target, View source) {
        // Each lookup throws if its view id is missing or has the wrong type. unbind is empty, so
        // the fields stay set.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
