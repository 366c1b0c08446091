/*
 * Wires MeetFragment to its inflated layout: each view is looked up by id and stored in the
 * fragment's public fields, and clicks are sent to the fragment's handlers. The edit-info and
 * history buttons go to onOpenPageClick, and the superlike, like and dislike buttons go to
 * onViewClick, which tells them apart by view id. Each listener is a ButterKnife debouncing
 * listener, which suppresses rapid repeated clicks.
 */
package io.mivorio.app.ui.meet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.CountDownTextView;
import io.mivorio.app.weiget.MyMeetView;

public class MeetFragment_ViewBinding implements Unbinder {

    /**
     * ButterKnife's findRequired methods throw when an id is missing from source or the view has
     * the wrong type, naming the field or method in the message.
     */
    public MeetFragment_ViewBinding(final MeetFragment target, View source) {

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", MyMeetView.class);
        target.mGroupCtrl = Utils.findRequiredViewAsType(source, R.id.group_ctrl, "field 'mGroupCtrl'", Group.class);
        target.mGroupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'mGroupContent'", Group.class);
        target.mTvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'mTvNextTime'", CountDownTextView.class);

        target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mTvText1'", TextView.class);
        target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mTvText2'", TextView.class);
        target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mTvText3'", TextView.class);
        View _mBtnEditInfo;
        // The button is first found as a plain View so the click listener can be set on it, then
        // cast into the typed field.
        _mBtnEditInfo = Utils.findRequiredView(source, R.id.btn_edit_info, "field 'mBtnEditInfo' and method 'onOpenPageClick'");
        target.mBtnEditInfo = Utils.castView(_mBtnEditInfo, R.id.btn_edit_info, "field 'mBtnEditInfo'", Button.class);
        _mBtnEditInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param0) {
                target.onOpenPageClick(param0);
            }
        });

        View _mBtnLooked;
        _mBtnLooked = Utils.findRequiredView(source, R.id.btn_looked, "field 'mBtnLooked' and method 'onOpenPageClick'");
        target.mBtnLooked = Utils.castView(_mBtnLooked, R.id.btn_looked, "field 'mBtnLooked'", Button.class);
        _mBtnLooked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param0) {
                target.onOpenPageClick(param0);
            }
        });


        target.mIvLikeType = Utils.findRequiredViewAsType(source, R.id.iv_like_type, "field 'mIvLikeType'", ImageView.class);
        // The three like buttons are not kept in fields; only their click listeners are bound, and
        // all of them route to the same handler.
        Utils.findRequiredView(source, R.id.iv_super_like, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.iv_dislike, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    public void unbind() {

    }
}
