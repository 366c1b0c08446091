/*
 * Lists system messages, rendering each content string as HTML-styled text next to its time.
 */
package app.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.mivorio.app.data.entity.MsgList;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MsgList.Ret, BaseViewHolder> {

    public SystemMessageAdapter(List<MsgList.Ret> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgList.Ret item) {
        // Html.fromHtml turns markup in the content into styled spans instead of showing the raw
        // tags.
        helper.setText(R.id.tv_msg, Html.fromHtml(item.getContent()));
        if (item.getTime() != null) {
            helper.setText(R.id.tv_time, item.getTime());
        } else {
            // Cleared so a recycled row does not keep an earlier message's time.
            helper.setText(R.id.tv_time, "");
        }
    }

}
