/*
 * Finds btn_active in LocationGuideActivity's layout and forwards its clicks to btnActive(), with
 * rapid repeat taps dropped by the debouncing listener.
 */
package io.mivorio.app.ui.guide;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class LocationGuideActivity_ViewBinding implements Unbinder {

    public LocationGuideActivity_ViewBinding(final LocationGuideActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_active, "method 'btnActive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnActive();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
