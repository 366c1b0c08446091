/*
 * Binds the btn_next view of a FaceGuideActivity layout to its onNext method. The click goes
 * through Butter Knife's DebouncingOnClickListener, so rapid repeated taps collapse into one call.
 * findRequiredView fails when btn_next is missing, and unbind has nothing to release.
 */
package io.mivorio.app.ui.face;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class FaceGuideActivity_ViewBinding implements Unbinder {

    public FaceGuideActivity_ViewBinding(final FaceGuideActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
