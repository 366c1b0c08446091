package io.mivorio.app.ui.face;

import android.view.View;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import io.mivorio.app.R;

public class FaceGuideActivity_ViewBinding implements Unbinder {

    public FaceGuideActivity_ViewBinding(final FaceGuideActivity target, View source) {
        View view;
        view = d_2.a(source, R.id.btn_next, "method 'onNext'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
