/*
 * Message tab with a horizontal row of recommended matches, a fixed system-message header with an
 * unread count, and the conversation list. The presenter fills these through the view callbacks.
 * Conversations arrive as a full list, as IM conversation changes and as per-contact details, all
 * merged into the shared contacts list. Every contact change goes through contactsChanged, which
 * refreshes the adapter, saves a copy to UserStore and recomputes the main badge. EventBus events,
 * resume and unhide trigger reloads.
 */
package io.mivorio.app.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;

import app.base.mvp.BaseFragment;
import app.event.AccountBean;
import app.event.ChapterBean;
import app.event.HistoryBean;
import app.presenter.recentcontact.RecentContactPresenter;
import app.presenter.recentcontact.RecentContactPresenterImpl;
import app.presenter.recentcontact.RecentContactView;
import app.ui.adapter.RecentContactAdapter;
import app.ui.adapter.RecommendAdapter;
import app.user.UserStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.mivorio.app.R;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.MyRecentContact;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.message.SystemMessageActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息页：新的配对、系统消息、会话列表
 */
public class ContactFragment extends BaseFragment<RecentContactPresenterImpl> implements RecentContactView {

    public TitleBar mTitleBar;
    public TextView mTvPaired;
    public RecyclerView mRvContent;
    public RecyclerView mRvRecommend;

    /**
     * Shared with RecentContactAdapter, so it is changed in place and never reassigned. The system
     * header row is not part of it.
     */
    public List<MyRecentContact> contacts = new ArrayList<>();
    public List<RecommendList.Ret> recommends = new ArrayList<>();
    public RecentContactAdapter adapter;
    public RecommendAdapter recommendAdapter;
    public View systemRow;

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events are also handled while the fragment is
        // hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("消息");

        recommendAdapter = new RecommendAdapter(recommends);
        recommendAdapter.setOnItemClickListener((a, v, position) -> {
            RecommendList.Ret item = recommends.get(position);
            // Recommended items use the four-argument ChatModel with a trailing true; existing
            // contacts below use the three-argument form.
            ChatActivity.start(context, new ChatModel(item.getUserId(), item.getUserName(), item.getPhotoURL(), true));
        });
        mRvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvRecommend.setAdapter(recommendAdapter);

        adapter = new RecentContactAdapter(contacts);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        // The system row reuses the contact item layout and is added as an adapter header, so it
        // scrolls with the list and holds the unread label that showUnreadCount updates.
        systemRow = LayoutInflater.from(context).inflate(R.layout.item_recent_contact, mRvContent, false);
        ((ImageView) systemRow.findViewById(R.id.civ_avatar)).setImageResource(R.mipmap.ic_launcher);
        ((TextView) systemRow.findViewById(R.id.tv_name)).setText("系统消息");
        systemRow.setOnClickListener(v -> SystemMessageActivity.start(context));
        adapter.addHeaderView(systemRow);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Indexes contacts directly, relying on the click position excluding the header row.
            MyRecentContact item = contacts.get(position);
            ChatActivity.start(context, new ChatModel(item.getUserId(), item.getName(), item.getAvatar()));
        });
        adapter.setOnItemLongClickListener((a, v, position) -> {
            // Only asks for deletion; the row leaves the list when onContactDeleted comes back.
            presenter.deleteContact(contacts.get(position));
            return true;
        });
        mRvContent.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Shows the cached system unread count right away, before the presenter's fresh count
        // arrives.
        showUnreadCount(UserStore.getUnreadCount());
    }

    @Override
    public RecentContactPresenterImpl createPresenter() {
        return new RecentContactPresenterImpl(context, lifecycleProvider, this);
    }

    @Override
    public void onPresenterReady(RecentContactPresenterImpl presenter) {
        // All three loads start as soon as the presenter exists, and their results come back
        // through the show methods.
        presenter.loadRecentContacts();
        presenter.loadRecommendList();
        presenter.loadUnreadCount();
    }

    @Override
    public void setPresenter(RecentContactPresenter presenter) {
        // BaseFragment keeps the presenter that createPresenter returns
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a hide or show that happens before a presenter exists.
        if (!hidden && presenter != null) {
            presenter.loadUnreadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从系统消息或聊天页返回时刷新
        if (isVisible()) {
            presenter.loadUnreadCount();
            presenter.loadRecentContacts();
        }
    }

    /**
     * Each event only triggers a reload; the event object itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsChanged(HistoryBean event) {
        presenter.loadRecentContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendChanged(ChapterBean event) {
        presenter.loadRecommendList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageRead(AccountBean event) {
        presenter.loadUnreadCount();
    }

    @Override
    public void showUnreadCount(int msgCount) {
        // Saved first, because updateBadge reads the count back from UserStore.
        UserStore.saveUnreadCount(msgCount);
        TextView unread = systemRow.findViewById(R.id.tv_unread);
        // The text is capped, so 150 shows "99+"; zero or a negative count hides the label.
        unread.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));
        unread.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        updateBadge();
    }

    @Override
    public void onConversationsChanged(List<V2TIMConversation> conversationList) {
        // Each changed conversation updates and re-appends the entry with the same user id, or
        // creates a new entry and requests its profile.
        for (V2TIMConversation conversation : conversationList) {
            MyRecentContact found = null;
            // The scan does not stop at a match, so if several entries share an id, the last one
            // is used.
            for (MyRecentContact contact : contacts) {
                if (contact.getUserId().equals(conversation.getUserID())) {
                    found = contact;
                }
            }
            if (found == null) {
                // 新会话：先显示，再取对方的昵称和头像
                found = new MyRecentContact(conversation);
                // The reply goes to showRecentContactDetail, which fills name and avatar on every
                // entry with this id.
                presenter.loadContactDetail(conversation.getUserID());
            } else {
                // Removing before re-adding keeps a single copy of this entry in the list.
                contacts.remove(found);
                found.updateInfo(conversation);
            }
            contacts.add(found);
        }
        // 最新的会话在前，没有消息的在后
        Collections.sort(contacts, (a, b) -> a.getTime() == null ? (b.getTime() == null ? 0 : 1)
                : b.getTime() == null ? -1 : b.getTime().compareTo(a.getTime()));
        // The sort above puts times in descending order with null times last: for example, times
        // 5, null, 9 become 9, 5, null.
        contactsChanged();
    }

    @Override
    public void showRecentContacts(List<MyRecentContact> myRecentContacts) {
        // Refilled in place rather than reassigned, since the adapter holds this list.
        contacts.clear();
        contacts.addAll(myRecentContacts);
        contactsChanged();
    }

    @Override
    public void showRecommendList(List<RecommendList.Ret> list) {
        recommends.clear();
        // A null list clears the recommendations, and the label and row are hidden whenever none
        // remain.
        if (list != null) {
            recommends.addAll(list);
        }
        recommendAdapter.notifyDataSetChanged();
        mTvPaired.setVisibility(recommends.isEmpty() ? View.GONE : View.VISIBLE);
        mRvRecommend.setVisibility(recommends.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRecentContactDetail(RecentContact.Ret ret) {
        for (MyRecentContact contact : contacts) {
            if (contact.getUserId().equals(ret.getUserId())) {
                contact.updateInfo(ret);
            }
        }
        // Refreshes even if no entry matched, for example when the contact was removed before the
        // reply arrived.
        contactsChanged();
    }

    @Override
    public void onContactDeleted(MyRecentContact contact) {
        // Removes by equals on the object the presenter hands back.
        contacts.remove(contact);
        contactsChanged();
    }

    public final void contactsChanged() {
        adapter.notifyDataSetChanged();
        // ImNotifier 从这里读取昵称和头像
        UserStore.saveRecentContacts(new ArrayList<>(contacts));
        updateBadge();
    }

    public final void updateBadge() {
        // The badge is the stored system unread count plus each contact's unread count: for
        // example, 3 system messages and contacts with 2 and 0 unread give 5.
        int count = UserStore.getUnreadCount();
        for (MyRecentContact contact : contacts) {
            count += contact.getUnreadCount();
        }
        // The count is shown only under MainActivity; when detached, getActivity returns null and
        // the badge is left unchanged.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBadgeCount(count);
        }
    }
}
