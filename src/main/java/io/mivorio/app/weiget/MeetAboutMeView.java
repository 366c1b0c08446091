/*
 * One row that shows an icon and a text from a Meet.MeetAboutMe item. Every constructor inflates
 * the row layout and binds its views, but only the item constructor fills them. setData can refill
 * the row later.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import app.image.GlideImageEngine;

import io.mivorio.app.data.entity.Meet;

public class MeetAboutMeView extends LinearLayout {

    private Meet.MeetAboutMe data;

    public MeetAboutMeView(Context context, Meet.MeetAboutMe item) {
        super(context);

        inflateLayout(context);
        setData(item);
    }

    public MeetAboutMeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    public MeetAboutMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.item_meet_about_me, this);
        // Binding assigns mIvIcon and mTvContent through MeetAboutMeView_ViewBinding, so it must
        // run before setData.
        ButterKnife.bind(this);
    }

    public void setData(Meet.MeetAboutMe item) {
        // The item is kept even when it is null, but a null item leaves the views showing their
        // previous content.
        data = item;
        if (null != data) {
            // 图标
            GlideImageEngine.getInstance().loadImage(getContext(), data.getIcon(), mIvIcon);
            // 内容
            mTvContent.setText(data.getInfo());
        }
    }

    public ImageView mIvIcon;
    public TextView mTvContent;

}
