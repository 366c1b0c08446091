/*
 * Finds btn_phone in LoginGuideActivity's layout and forwards its clicks, with rapid repeats
 * dropped, to onViewClick(), which checks the id and then calls checkRulesAndLogin().
 */
package io.mivorio.app.ui.guide;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class LoginGuideActivity_ViewBinding implements Unbinder {

    public LoginGuideActivity_ViewBinding(final LoginGuideActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
