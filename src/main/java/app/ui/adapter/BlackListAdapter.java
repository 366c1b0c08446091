/*
 * Shows each blocked user as a row with a photo and a nickname. The photo goes through
 * GlideImageEngine's loadImageDefault into iv_icon, and the nickname goes into tv_name.
 */
package app.ui.adapter;

import app.image.GlideImageEngine;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.data.entity.GetBlackList;

import java.util.List;

public class BlackListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GetBlackList.Ret, BaseViewHolder> {

    public BlackListAdapter(List<GetBlackList.Ret> data) {
        super(R.layout.item_black_list, data);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, GetBlackList.Ret item) {
        GlideImageEngine.getInstance().loadImageDefault(getContext(), item.getPhoto(), helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getNickName());
    }
}
