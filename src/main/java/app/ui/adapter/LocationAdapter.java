/*
 * Lists map POI results with a title and an optional snippet, showing iv_choose on the one
 * selected row. setSelectedPosition rebinds the old and new rows so only the chosen one shows it,
 * and getSelectedItem returns that POI.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import java.util.List;

public class LocationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * Starts at 0, so the first POI counts as selected before any choice is made.
     */
    public int selectedPosition = 0;

    public LocationAdapter(List<PoiItem> data) {
        super(R.layout.item_location_poi, data);
    }

    public void setSelectedPosition(int position) {
        int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }

    public PoiItem getSelectedItem() {
        List<PoiItem> list = getData();
        // Returns null when the position is past the end, for example on an empty list.
        if (list != null && list.size() > selectedPosition) {
            return list.get(selectedPosition);
        }
        return null;
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An empty or null snippet hides the path row instead of showing blank text.
        if (TextUtils.isEmpty(item.getSnippet())) {
            helper.setGone(R.id.tv_path, true);
        } else {
            helper.setGone(R.id.tv_path, false);
            helper.setText(R.id.tv_path, item.getSnippet());
        }
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.iv_choose, true);
        } else {
            helper.setGone(R.id.iv_choose, true);
        }
    }
}
