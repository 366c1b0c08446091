/*
 * Looks up the header's avatars, toggle text, info container and title by id and assigns them to
 * ChatTopView's fields. The three clickable views forward clicks to ChatTopView.change through
 * debounced listeners. change then tells them apart by view id. Binding fails if a required view
 * is missing or has the wrong type.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatTopView_ViewBinding implements Unbinder {

    public ChatTopView_ViewBinding(final ChatTopView target, View source) {
        View view;
        // The lookup result is kept in view so the same reference can be cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'change'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", CircleImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'change'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", CircleImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ctrl, "field 'mTvCtrl' and method 'change'");
        target.mTvCtrl = Utils.castView(view, R.id.tv_ctrl, "field 'mTvCtrl'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change(v);
            }
        });
        target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLLInfo'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    /**
     * Leaves the fields and click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
