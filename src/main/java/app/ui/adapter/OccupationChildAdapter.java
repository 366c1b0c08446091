/*
 * Lists the sub-occupations of one group, drawing the selected name in the theme colour and the
 * others in black.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.util.ResUtils;

import io.mivorio.app.data.entity.GetAllOccupation;

import java.util.List;

public class OccupationChildAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GetAllOccupation.SubItem, BaseViewHolder> {

    /**
     * -1 means nothing is selected.
     */
    public int selectedPosition = -1;

    public OccupationChildAdapter(List<GetAllOccupation.SubItem> data) {
        super(R.layout.item_occupation, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Negative positions are skipped when notifying, so moving from or to no selection
        // refreshes only real rows. Example: going from -1 to 2 rebinds only row 2.
        if (this.selectedPosition >= 0) {
            notifyItemChanged(this.selectedPosition);
        }
        this.selectedPosition = selectedPosition;
        if (this.selectedPosition >= 0) {
            notifyItemChanged(this.selectedPosition);
        }
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, GetAllOccupation.SubItem item) {
        helper.setText(R.id.tv_title, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_title, ResUtils.getColor(R.color.theme_color1));
        } else {
            helper.setTextColor(R.id.tv_title, ResUtils.getColor(R.color.text_color_black));
        }
    }
}
