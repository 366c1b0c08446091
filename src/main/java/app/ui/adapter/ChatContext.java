/*
 * Adapter for a chat message list that picks a row layout per message from its element type and
 * sender, and tracks which messages show a timestamp. Both addData overrides run updateTimeTips,
 * which walks the new messages through shouldShowTime. That method records each decision in
 * timedMessageIds through markMessage, and isMessageMarked reads it back. lastMessage holds the
 * latest timestamped message, so appends measure their gap from it.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.ui.adapter.chat.CustomTipProvider;
import app.ui.adapter.chat.UnsupportedMessageProvider;

import io.mivorio.app.adapter.chatprovider.ImageOtherItemProvider;
import io.mivorio.app.adapter.chatprovider.ImageSelfItemProvider;
import io.mivorio.app.adapter.chatprovider.LocationOtherItemProvider;
import io.mivorio.app.adapter.chatprovider.LocationSelfItemProvider;
import io.mivorio.app.adapter.chatprovider.SoundOtherItemProvider;
import io.mivorio.app.adapter.chatprovider.SoundSelfItemProvider;
import io.mivorio.app.adapter.chatprovider.TextOtherItemProvider;
import io.mivorio.app.adapter.chatprovider.TextSelfItemProvider;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.data.model.MsgCustomData;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChatContext extends BaseProviderMultiAdapter<IMMessage> {

    /**
     * Five minutes in milliseconds (300000). A message shows its time when at least this much has
     * passed since the last timestamped message.
     */
    public long timeInterval = 5 * 60 * 1000; // 超过5分钟显示一次

    public IMMessage lastMessage; // 最后一条显示时间的消息

    public ChatModel chatModel; // 聊天数据

    /**
     * IDs from getMyId of the messages that show a timestamp; insertion-ordered and without
     * duplicates.
     */
    public Set<String> timedMessageIds;

    public ChatContext(List<IMMessage> data, ChatModel chatModel) {
        super(data);
        this.chatModel = chatModel;
        // 按消息类型注册item provider
        addItemProvider(new TextSelfItemProvider(true, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT));
        addItemProvider(new TextOtherItemProvider(false, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT));
        addItemProvider(new LocationSelfItemProvider(true, V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION));
        addItemProvider(new LocationOtherItemProvider(false, V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION));
        addItemProvider(new ImageSelfItemProvider(true, V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE));
        addItemProvider(new ImageOtherItemProvider(false, V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE));
        addItemProvider(new SoundSelfItemProvider(true, V2TIMMessage.V2TIM_ELEM_TYPE_SOUND));
        addItemProvider(new SoundOtherItemProvider(false, V2TIMMessage.V2TIM_ELEM_TYPE_SOUND));
        addItemProvider(new CustomTipProvider());
        addItemProvider(new CustomTipProvider());
        addItemProvider(new UnsupportedMessageProvider());
        timedMessageIds = new LinkedHashSet<>();
    }

    // 根据消息类型返回item类型，自己发送的消息类型加1000
    @Override
    public int getItemType(List<? extends IMMessage> data, int position) {

        IMMessage message = data.get(position);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            MsgCustomData customData = message.getCustomData();
            if (customData != null) {
                switch (customData.getType()) {
                    case 100: return 100;
                }
            }
        } else {
            int type = message.getElemType();
            switch (type) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                // Example: a text message sent by the current user gets V2TIM_ELEM_TYPE_TEXT +
                // 1000, so self and other rows of one element type get different view types.
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND: return message.isSelf() ? type + 1000 : type;
            }
        }
        // Custom messages with no data or a type other than 100, and any other element type, fall
        // through to -1.
        return -1;
    }

    /**
     * 是否提示消息
     */
    public final boolean isTipMessage(IMMessage message) {
        // Messages for which this returns true never show a timestamp; see shouldShowTime.
        int type = message.getElemType();
        return type == 0 || type == 2 || type == 9;
    }

    /**
     * 消息是否显示时间
     */
    public boolean isMessageMarked(IMMessage message) {
        return timedMessageIds.contains(message.getMyId());
    }

    public void removeItem(IMMessage item) {
        super.remove(item);
    }

    public ChatModel getChatModel() {
        return chatModel;
    }

    /**
     * 最后一条消息在列表中的位置（含头部）
     */
    public int getLastPosition() {
        // Example: 10 messages and 1 header give 10 - 1 + 1 = 10, the adapter position of the last
        // message.
        return getData().size() - 1 + getHeaderLayoutCount();
    }

    // 按位置移除消息
    @Override
    public void removeAt(int position) {
        super.removeAt(position);
    }

    // 添加一条消息并更新时间提示
    @Override
    public void addData(IMMessage item) {
        super.addData(item);
        // Starting from lastMessage and updating it keeps the gap measured against the newest
        // timestamped message already in the list.
        updateTimeTips(Collections.singletonList(item), false, true);
    }

    // 在指定位置添加消息并更新时间提示
    @Override
    public void addData(int position, Collection<? extends IMMessage> newData) {
        super.addData(position, newData);
        // When getDefItemCount() is 0, the inserted batch also sets lastMessage. Otherwise lastMessage is left
        // unchanged.
        if (getDefItemCount() == 0) {
            updateTimeTips(newData, true, true);
        } else {
            updateTimeTips(newData, true, false);
        }
    }

    /**
     * 更新新增的Item,是否需要加到之前数据的前面
     * @param newData 新数据
     * @param addHead 加到前面还是后面
     * @param lastUpdate 是否更新lastMessage
     */
    public void updateTimeTips(Collection<? extends IMMessage> newData, boolean addHead, boolean lastUpdate) {
        // A batch inserted at the head starts with no previous message, so its first non-tip
        // message always shows a time; appended batches continue from lastMessage.
        IMMessage last = addHead ? null : lastMessage;
        // last advances only on messages that show a time, so each gap is measured from the last
        // timestamped message, not from the one just before. Example with a null start: messages
        // at 0, 2 and 6 minutes come out marked, not marked, marked, because 6 − 0 ≥ 5.
        for (IMMessage newItem : newData) {
            if (shouldShowTime(newItem, last)) {
                last = newItem;
            }
        }
        if (lastUpdate) {
            lastMessage = last;
        }
    }

    /**
     * 是否显示时间
     * @param message 当前消息
     * @param last 上一条显示时间的消息
     * @return 是否显示时间
     */
    public final boolean shouldShowTime(IMMessage message, IMMessage last) {
        // Tip messages never show a time and never become the new reference, since this branch
        // returns false.
        if (isTipMessage(message)) {
            markMessage(message, false);
            return false;
        }
        if (last == null) {
            markMessage(message, true);
            return true;
        }
        long lastTime = last.getTimestamp(); // ms
        // The gap is new minus last, so a message older than last gives a negative gap and no
        // time.
        if (message.getTimestamp() - lastTime >= timeInterval) {
            markMessage(message, true);
            return true;
        }
        markMessage(message, false);
        return false;
    }

    /**
     * Removing the ID when showTime is false clears a mark left from an earlier pass over the same
     * message.
     */
    public final void markMessage(IMMessage message, boolean showTime) {
        if (showTime) {
            timedMessageIds.add(message.getMyId());
        } else {
            timedMessageIds.remove(message.getMyId());
        }
    }
}
