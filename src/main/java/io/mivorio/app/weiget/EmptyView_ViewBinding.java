/*
 * Fills EmptyView's text field from the inflated layout for ButterKnife.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class EmptyView_ViewBinding implements Unbinder {
    public EmptyView_ViewBinding(EmptyView target, View source) {
        // The lookup throws if tv_empty is missing or is not a TextView. unbind is empty, so the
        // field is never cleared.
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
