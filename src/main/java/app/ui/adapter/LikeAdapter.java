/*
 * Shows each like-list user with a photo, a nickname, a description and an icon for the like type.
 * Each row starts with the chat button gone and the super-like button visible; only a SUPERLIKE
 * entry swaps them.
 */
package app.ui.adapter;

import app.image.GlideImageEngine;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.data.entity.GetLikeList;

import java.util.List;

public class LikeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GetLikeList.Ret,BaseViewHolder> {
    public LikeAdapter(List data) {
        super(R.layout.item_like_user,data);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, GetLikeList.Ret item) {
        GlideImageEngine.getInstance().loadImageDefault(getContext(), item.getPhoto(), helper.getView(R.id.civ_photo));
        helper.setText(R.id.tv_nick_name, item.getNickName());
        helper.setText(R.id.tv_des, item.getDes());
        // Both buttons are reset on every bind because rows are recycled; otherwise a row reused
        // from a super-like entry would keep its swapped buttons.
        helper.setGone(R.id.btn_chat, true);
        helper.setVisible(R.id.btn_super_like, true);

        // A like type other than these three leaves iv_type with whatever image it last had.
        switch (item.getLikeType()) {
            case LIKE: {
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_chat_like);
                break;
            }
            case DISLIKE:{
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_chat_dislike);
                break;
            }
            case SUPERLIKE: {
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_chat_love);
                helper.setGone(R.id.btn_super_like, true);
                helper.setVisible(R.id.btn_chat, true);
                break;
            }
        }
    }
}
