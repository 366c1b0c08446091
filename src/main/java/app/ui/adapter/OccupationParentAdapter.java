package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.util.ResUtils;

import io.mivorio.app.data.entity.GetAllOccupation;

import java.util.List;

/**
 * Lists occupation groups. The selected group is drawn with a theme-colour background and white
 * text, and the others with a white background and black text. setSelectedPosition rebinds the old
 * and new rows.
 */
public class OccupationParentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GetAllOccupation.Ret, BaseViewHolder> {

    /**
     * Defaults to 0, so the first group starts selected.
     */
    public int selectedPosition;

    public OccupationParentAdapter(List<GetAllOccupation.Ret> data) {
        super(R.layout.item_occupation, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Notifying the old position before changing it lets that row repaint as unselected.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }

    public GetAllOccupation.Ret getSelectedItem() {
        // Example: with 3 groups, a position of 3 or more returns null.
        if (getData().size() <= selectedPosition) {
            return null;
        }
        return getData().get(selectedPosition);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, GetAllOccupation.Ret item) {
        helper.setText(R.id.tv_title, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(ResUtils.getColor(R.color.theme_color1));
            helper.setTextColor(R.id.tv_title, ResUtils.getColor(R.color.text_color_white));
        } else {
            helper.itemView.setBackgroundColor(ResUtils.getColor(R.color.text_color_white));
            helper.setTextColor(R.id.tv_title, ResUtils.getColor(R.color.text_color_black));
        }
    }
}
