/*
 * Renders each reason as a colored card. convert parses the item's color string, builds a rounded
 * drawable from it with createRoundedBackground, sets that as the row background, then fills in
 * the title, description and icon.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.GlideImageEngine;
import app.util.DisplayUtils;

import io.mivorio.app.data.entity.RegPayJoinReason;

import java.util.List;

public class PayJoinReasonAdapter extends BaseQuickAdapter<RegPayJoinReason.Reason, BaseViewHolder> {


    public PayJoinReasonAdapter(List<RegPayJoinReason.Reason> data) {
        super(R.layout.item_pay_join_reason, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RegPayJoinReason.Reason item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty or unknown value, so every reason needs a valid color string.
        int color = Color.parseColor(item.getColor());

        // Each bind builds a new drawable because each row carries its own color. The 8 dp radius
        // is converted to pixels first.
        helper.itemView.setBackground(createRoundedBackground(color,
                DisplayUtils.dpToPx(8.0F)));

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getDescription());
        GlideImageEngine.getInstance().loadImage(getContext(), item.getIcon(), helper.getView(R.id.iv_icon));
    }

    /**
     * Builds a solid-color drawable with rounded corners, with the radius in pixels; bound
     * adjustment is turned off so the radius stays at the value passed in.
     */
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable createRoundedBackground(int color, int radius) {
        com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable drawable = new com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable();
        drawable.setBgData(ColorStateList.valueOf(color));
        drawable.setCornerRadius(radius);
        drawable.setIsRadiusAdjustBounds(false);
        return drawable;
    }
}
