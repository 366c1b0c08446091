/*
 * Base for chat providers that use the other-side message layout. onCreateViewHolder inflates that
 * layout and hands it to the subclass's createHolder. convert then binds the message with the chat
 * model and a time flag, both read from the owning adapter.
 */
package app.ui.adapter.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import app.ui.adapter.ChatContext;

import io.mivorio.app.adapter.chatprovider.BaseOtherItemViewHolder;
import io.mivorio.app.data.model.IMMessage;

public abstract class OtherMessageProvider<VH extends BaseOtherItemViewHolder> extends BaseItemProvider<IMMessage> {
    public final boolean isSelf;
    public final int baseItemType;

    public OtherMessageProvider(boolean isSelf, int baseItemType) {
        this.isSelf = isSelf;
        this.baseItemType = baseItemType;
    }

    // Item types of own messages are offset by 1000
    @Override
    public int getItemViewType() {
        // For example, a baseItemType of 3 gives 3, or 1003 when isSelf is true.
        return isSelf ? baseItemType + 1000 : baseItemType;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the provider's context, which the owning adapter must have set before any holder is
        // created.
        return createHolder(parent, viewType, LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    /**
     * Must return a holder built on the given view, since convert casts it to the base other-side
     * holder type.
     */
    public abstract VH createHolder(ViewGroup parent, int viewType, View view);

    @Override
    public int getLayoutId() {
        return R.layout.item_message_other;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage item) {
        BaseOtherItemViewHolder messageHolder = (BaseOtherItemViewHolder) holder;
        // The owning adapter must implement ChatContext, or this cast throws ClassCastException.
        ChatContext adapter = (ChatContext) getAdapter();

        messageHolder.bindData(item, adapter.getChatModel());
        // The time label is shown only for messages the adapter reports as marked.
        messageHolder.showTime(adapter.isMessageMarked(item));
    }
}
