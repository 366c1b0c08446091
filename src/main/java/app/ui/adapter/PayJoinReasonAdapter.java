package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import d.f.a.a.a.a_2;
import app.image.GlideImageEngine;
import app.main.core.util.DisplayUtils;

import io.mivorio.app.data.entity.RegPayJoinReason;

import java.util.List;

public class PayJoinReasonAdapter extends a_2<RegPayJoinReason.Reason, BaseViewHolder> {


    public PayJoinReasonAdapter(List<RegPayJoinReason.Reason> data) {
        super(R.layout.item_pay_join_reason, data);
    }

    @Override
    public void a(BaseViewHolder helper, RegPayJoinReason.Reason item) {
        int color = Color.parseColor(item.getColor());

        helper.itemView.setBackground(createRoundedBackground(color,
                DisplayUtils.dpToPx(8.0F)));

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getDescription());
        GlideImageEngine.getInstance().loadImage(e(), item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }

    public final d.q.a.k.i.a_2 createRoundedBackground(int color, int radius) {
        d.q.a.k.i.a_2 drawable = new d.q.a.k.i.a_2();
        drawable.a(ColorStateList.valueOf(color));
        drawable.setCornerRadius(radius);
        drawable.a(false);
        return drawable;
    }
}
