/*
 * Connects AuthGuideActivity to its layout. It looks up the button and photo view by id, stores
 * them in the activity's public fields, and routes button clicks to goAuth().
 */
package io.mivorio.app.ui.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class AuthGuideActivity_ViewBinding implements Unbinder {

    public AuthGuideActivity_ViewBinding(final AuthGuideActivity target, View source) {
        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so a
        // missing view shows up at bind time instead of as a later null field.
        view = Utils.findRequiredView(source, R.id.btn_active, "field 'mBtnActive' and method 'goAuth'");
        target.mBtnActive = Utils.castView(view, R.id.btn_active, "field 'mBtnActive'", Button.class);
        // The debouncing listener drops rapid repeat taps, so goAuth() is not run twice for one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goAuth();
            }
        });
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'mIvPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
