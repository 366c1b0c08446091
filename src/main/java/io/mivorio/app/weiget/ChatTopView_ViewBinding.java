package io.mivorio.app.weiget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import io.mivorio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatTopView_ViewBinding implements Unbinder {

    public ChatTopView_ViewBinding(final ChatTopView target, View source) {
        View view;
        view = d_2.a(source, R.id.iv_left, "field 'mIvLeft' and method 'change'");
        target.mIvLeft = d_2.a(view, R.id.iv_left, "field 'mIvLeft'", CircleImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.change(v);
            }
        });
        view = d_2.a(source, R.id.iv_right, "field 'mIvRight' and method 'change'");
        target.mIvRight = d_2.a(view, R.id.iv_right, "field 'mIvRight'", CircleImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.change(v);
            }
        });
        view = d_2.a(source, R.id.tv_ctrl, "field 'mTvCtrl' and method 'change'");
        target.mTvCtrl = d_2.a(view, R.id.tv_ctrl, "field 'mTvCtrl'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.change(v);
            }
        });
        target.mLLInfo = d_2.b(source, R.id.ll_info, "field 'mLLInfo'", LinearLayout.class);
        target.mTvTitle = d_2.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
