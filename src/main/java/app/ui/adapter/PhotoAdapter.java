/*
 * List of up to four photo upload tasks, with a trailing add slot when fewer than four are
 * present. Rows inside the data get view type 1 and show the file image and a delete icon. The
 * extra slot gets type 0 and shows only the add icon.
 */
package app.ui.adapter;

import app.image.GlideImageEngine;
import app.user.OssUploader.UploadTask;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import java.util.List;

public class PhotoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<UploadTask, BaseViewHolder> implements com.chad.library.adapter.base.module.DraggableModule {

    public PhotoAdapter(List<UploadTask> data) {
        super(R.layout.item_complaint_photo, data);
    }

    // 数据不足4条时多出一个添加按钮
    @Override
    public int getDefItemCount() {
        int size = super.getDefItemCount();
        // Example: 2 tasks give 3 rows, the last being the add slot; 4 tasks give 4 rows and no
        // slot.
        return size < 4 ? size + 1 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        return getData().size() > position ? 1 : 0;
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, UploadTask item) {
        if (helper.getItemViewType() == 1) {
            helper.setGone(R.id.iv_add, true);
            helper.setVisible(R.id.iv_photo, true);
            helper.setVisible(R.id.iv_del, true);
            GlideImageEngine.getInstance().loadFileImage(getContext(), item.getFile(), helper.getView(R.id.iv_photo));
        } else {
            helper.setVisible(R.id.iv_add, true);
            helper.setGone(R.id.iv_photo, true);
            helper.setGone(R.id.iv_del, true);
        }
    }

    @Override
    public UploadTask getItem(int position) {
        // The add slot has no task, so null is returned for it instead of reading past the list;
        // convert's type-0 branch never uses the item.
        if (position >= getData().size()) {
            return null;
        }
        return super.getItem(position);
    }
}
