/*
 * Binds each recent-contact row inflated from item_recent_contact: avatar through the Glide image
 * engine, name, last message, formatted time, unread badge and super-like mark.
 */
package app.ui.adapter;

import app.image.GlideImageEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import common.app.base.util.TimeFormatUtils;

import io.mivorio.app.R;
import io.mivorio.app.data.model.MyRecentContact;

import java.util.List;

/**
 * 消息页的会话列表：头像、昵称、最后一条消息、时间、未读数、超级喜欢标记
 */
public class RecentContactAdapter extends BaseQuickAdapter<MyRecentContact, BaseViewHolder> {
    public RecentContactAdapter(List<MyRecentContact> data) {
        super(R.layout.item_recent_contact, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyRecentContact item) {
        GlideImageEngine.getInstance().loadImageDefault(getContext(), item.getAvatar(), helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        // A missing time shows as empty. Otherwise the abbreviated formatTime form is used, so
        // days other than today drop the clock.
        helper.setText(R.id.tv_time, item.getTime() == null ? "" : TimeFormatUtils.formatTime(item.getTime().getTime(), true));
        // Counts above 99 read "99+", so 150 shows "99+".
        helper.setText(R.id.tv_unread, item.getUnreadCount() > 99 ? "99+" : String.valueOf(item.getUnreadCount()));
        // Zero or negative counts hide the badge.
        helper.setGone(R.id.tv_unread, item.getUnreadCount() <= 0);
        helper.setGone(R.id.iv_super_like, !item.isSuperLike());
    }
}
