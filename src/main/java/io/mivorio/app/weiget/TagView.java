/*
 * One tag chip inflated from a layout, showing its text in mTvContent. onViewClose hands this view
 * to closeListener, so a TagGroup can find and remove the tag by identity.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.mivorio.app.R;

public class TagView extends LinearLayout {

    public TextView mTvContent;

    public final View.OnClickListener closeListener;

    public TagView(Context context, String content, View.OnClickListener closeListener) {
        super(context);
        inflate(context, R.layout.view_tag, this);
        // bind must run before setData, which writes to mTvContent.
        ButterKnife.bind(this);
        this.closeListener = closeListener;
        setData(content);
    }

    private void setData(String str) {
        mTvContent.setText(str);
    }

    public void onViewClose(){
        if (closeListener != null) {
            closeListener.onClick(this);
        }
    }

}
