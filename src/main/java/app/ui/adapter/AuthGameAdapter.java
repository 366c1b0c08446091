/*
 * Shows each game entry as a row holding its name and an icon, using the item_auth_game layout.
 */
package app.ui.adapter;

import app.image.GlideImageEngine;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.data.entity.RegAuthGameList;

import java.util.List;

public class AuthGameAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RegAuthGameList.Ret, BaseViewHolder> {

    public AuthGameAdapter(List<RegAuthGameList.Ret> data) {
        super(R.layout.item_auth_game, data);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, RegAuthGameList.Ret item) {
        helper.setText(R.id.tv_title, item.getGameName());
        // The icon value is loaded through the shared GlideImageEngine instance with the adapter's
        // context into iv_icon.
        GlideImageEngine.getInstance().loadImage(getContext(), item.getIcon(), helper.getView(R.id.iv_icon));
    }
}
