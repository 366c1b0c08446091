/*
 * Fills MeetAuthTagView's text field from the inflated tag layout.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MeetAuthTagView_ViewBinding implements Unbinder {
    public MeetAuthTagView_ViewBinding(MeetAuthTagView target, View source) {
        // The lookup throws if tv_content is missing or is not a TextView, and unbind leaves the
        // field assigned.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
