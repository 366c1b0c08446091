/*
 * Fallback provider for view type -1 that shows a fixed notice in the tip layout instead of any
 * message content.
 */
package app.ui.adapter.chat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.data.model.IMMessage;

public class UnsupportedMessageProvider extends BaseItemProvider<IMMessage> {

    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        // Shares the tip layout used for custom tips, so the text goes into the same content view.
        return R.layout.item_message_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, IMMessage item) {
        // The text is fixed, and the item's own data is ignored.
        helper.setText(R.id.tv_content, "暂不支持的消息类型");
    }
}
