/*
 * Shows personal photos in a grid with a fixed count of six slots, and supports dragging through
 * DraggableModule. Positions beyond the data list get a null item and view type 1, and convert
 * renders them as empty slots; positions with a real photo get type 0.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import app.image.GlideImageEngine;

import io.mivorio.app.data.entity.BaseImageRet;

import java.util.List;

public class PersonalPhotoAdapter extends BaseQuickAdapter<BaseImageRet, BaseViewHolder> implements DraggableModule {
    public PersonalPhotoAdapter(List<BaseImageRet> list) {
        super(R.layout.item_person_center_photo, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 0 for a position backed by data and 1 for an empty slot; for example, with
        // four photos, positions 4 and 5 are type 1.
        return getData().size() > position ? 0 : 1;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseImageRet item) {
        // The badge is hidden first so a recycled holder never keeps it from an earlier bind; only
        // a self photo turns it back on.
        helper.setGone(R.id.iv_self, true);
        if (item != null) {
            GlideImageEngine.getInstance().loadImage(getContext(), item.getUrl(), helper.getView(R.id.iv_photo));
            if (item.isSelf()) {
                helper.setVisible(R.id.iv_self, true);
            }
            helper.setVisible(R.id.iv_photo, true);
        } else {
            helper.setGone(R.id.iv_photo, true);
        }
    }

    @Override
    public BaseImageRet getItem(int position) {
        // This guard is needed because the item count is fixed at six and can exceed the list
        // size.
        if (position >= getData().size()) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public int getDefItemCount() {
        // Reports six to the base adapter whatever the list size, so slots without data bind as
        // null items.
        return 6;
    }
}
