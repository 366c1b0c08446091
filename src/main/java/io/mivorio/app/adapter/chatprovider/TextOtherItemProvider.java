/*
 * Shows received text messages. Each holder caps its label width once at creation and sets the
 * message text on every bind, using the item_message_text layout.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.mivorio.app.R;

import app.ui.adapter.chat.OtherMessageProvider;
import app.util.DisplayUtils;

import io.mivorio.app.data.model.IMMessage;

public class TextOtherItemProvider extends OtherMessageProvider<TextOtherItemProvider.ViewHolder> {

    public TextOtherItemProvider(boolean isSelf, int baseItemType) {
        super(isSelf, baseItemType);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends BaseOtherItemViewHolder {
        public TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // mTvContent must already be assigned when super returns, or this call fails. On a
            // 1080 px screen the cap is 648 px.
            mTvContent.setMaxWidth(getMaxTextWidth());
        }

        public static int getMaxTextWidth() {
            return (int) (DisplayUtils.screenWidth * 0.6);
        }

        @Override
        public void bindContent(IMMessage data) {
            // Only the text element is read, so a message without one cannot be bound here.
            mTvContent.setText(data.getTextElem().getText());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_text;
        }
    }
}
