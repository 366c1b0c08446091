/*
 * Finds each view by id in the inflated row and assigns it to the matching SettingItemView field.
 * ButterKnife's Utils throws if a required view is missing or has the wrong type, naming the field
 * in the message. unbind does nothing, so the fields keep their view references.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class SettingItemView_ViewBinding implements Unbinder {
    public SettingItemView_ViewBinding(SettingItemView target, View source) {
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mTvContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field \'mTvContentHint\'", TextView.class);
        target.mTvContentValue = Utils.findRequiredViewAsType(source, R.id.tv_content_value, "field \'mTvContentValue\'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.tv_content_edit, "field \'mEtContent\'", AutoCompleteTextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field \'mTvHint\'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field \'mIvArrow\'", ImageView.class);
        // The divider is kept as a plain View, so no type check is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field \'mViewLine\'");
    }

    @Override
    public void unbind() {
    }
}
