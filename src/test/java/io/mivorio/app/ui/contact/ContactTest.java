/*
 * Robolectric tests of the messages tab in MainActivity, run against TestServer and a logged-in
 * Tencent IM session. The setup creates three peers and then user a, records c's action on a, logs
 * a into the IM and has b send one message before the tab opens. So every test starts with two
 * contacts: b's conversation first with one unread message, then c, who has no messages yet. The
 * tests then drive clicks, long presses, live IM messages and notifications. The helpers read rows
 * only after a forced layout and consume started intents in order.
 */
package io.mivorio.app.ui.contact;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.im.ImCallback;
import app.im.ImChatState;
import app.im.ImConversation;
import app.im.ImNotifier;
import app.im.ImSession;
import app.net.ApiException;
import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.MyRecentContact;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.global.PushHandlerActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.message.SystemMessageActivity;
import stub.server.TestServer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.TestServer.await;

/** The messages tab: b wrote to a; c super-liked a and waits for a first message. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * a is the logged-in user, b and c are peers with existing contacts, and d is a peer who first
     * writes during a test.
     */
    private UserInfo a, b, c, d;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ContactFragment tab;

    @Before
    public void openTab() {
        b = peer();
        c = peer();
        d = peer();
        // a is created last, after the peers, and it is a's id and IM token that log in below.
        a = TestServer.newUser(null); // no sex: no meet cards on the first tab
        UserStore.saveLastLocation(System.currentTimeMillis());
        // c's action on a is what later shows c as a super-liking contact with no messages yet.
        TestServer.act(c.getUserId(), a.getUserId(), 2);
        // With no current chat set, incoming messages are allowed to raise notifications, which
        // the notification test relies on.
        ImChatState.resumeChat();
        ImSession.login(a.getUserId(), a.getImToken(), null);
        // Login is asynchronous, so the wait ensures b's message reaches a logged-in session.
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        TestServer.imSend(b, a, "在吗");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.mNavView.setSelectedItemId(R.id.navigation_chat);
        tab = main.contactFragment;
        // Both rows must be loaded, with b's row holding its single unread message, before any
        // test starts.
        await(() -> tab.contacts.size() == 2 && tab.contacts.get(0).getUnreadCount() == 1);
    }

    /**
     * Every peer gets a photo and profile, and the name assertions show that they all share the
     * same nickname.
     */
    private static UserInfo peer() {
        UserInfo u = TestServer.newUser(Sex.WOMAN);
        TestServer.addPhotoAndProfile(u);
        return u;
    }

    /** The server's contacts merged with the IM conversations, newest first; names kept for ImNotifier. */
    @Test
    public void conversationListMergesContactsAndConversations() {
        MyRecentContact talked = tab.contacts.get(0), waiting = tab.contacts.get(1);
        assertEquals(b.getUserId(), talked.getUserId());
        assertEquals("在吗", talked.getContent());
        assertEquals(c.getUserId(), waiting.getUserId());
        // c has no conversation yet, so its row carries no time, and it still sorts after b's
        // dated row.
        assertNull(waiting.getTime());
        assertTrue(waiting.isSuperLike());
        // The stored recent contacts keep the name that ImNotifier uses later for notification
        // text.
        assertEquals("小林", UserStore.getRecentContacts().get(0).getName());
        // contacts[0] is b, but it appears as child 1 because the list's child 0 is another row.
        View row = row(tab.mRvContent, 1);
        assertEquals("在吗", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        // The click must start ChatActivity with a ChatModel for b. The started() helper finds
        // that intent among any others.
        row.performClick();
        assertEquals(b.getUserId(), ((ChatModel) started(ChatActivity.class).getSerializableExtra("data")).getUid());
    }

    /** The pairing strip lists who waits for a first message; a tap opens a paired chat. */
    @Test
    public void pairingStripOpensAPairedChat() {
        await(() -> tab.recommends.size() == 1);
        assertEquals(c.getUserId(), tab.recommends.get(0).getUserId());
        assertEquals(View.VISIBLE, tab.mTvPaired.getVisibility());
        row(tab.mRvRecommend, 0).performClick();
        ChatModel chat = (ChatModel) started(ChatActivity.class).getSerializableExtra("data");
        assertEquals(c.getUserId(), chat.getUid());
        // A chat opened from the pairing strip is flagged as paired, unlike one opened from the
        // contact rows.
        assertTrue(chat.isPaired());
    }

    /** System unread (welcome + super-like) on the row and, with the chat unread, on the tab badge; the row opens the list, which reads them. */
    @Test
    public void systemUnreadBadgesTheTab() {
        BadgeDrawable badge = main.mNavView.getBadge(R.id.navigation_chat);
        // 3 = 2 system messages (welcome and super-like) + 1 unread chat message from b.
        await(() -> badge.getNumber() == 3);
        assertEquals("2", ((TextView) tab.systemRow.findViewById(R.id.tv_unread)).getText().toString());
        tab.systemRow.performClick();
        SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class, started(SystemMessageActivity.class)).setup().get();
        await(() -> sys.messages.size() == 2);
        // Pausing and resuming MainActivity makes it refresh the badge after the system list has
        // read its messages.
        controller.pause().resume();
        // After the 2 system messages are read, only b's 1 unread message remains on the badge.
        await(() -> badge.getNumber() == 1);
    }

    /** A long press deletes the conversation on the server and in the IM; a reload keeps it away. */
    @Test
    public void longPressDeletesTheConversation() {
        // Child 1 is b's row, so the long press deletes b's conversation and leaves c.
        row(tab.mRvContent, 1).performLongClick();
        await(() -> tab.contacts.size() == 1);
        // A fresh load from the server, awaited until its loading flag clears, proves the deletion
        // reached the server and not just the list.
        tab.presenter.loadRecentContacts();
        await(() -> !tab.presenter.loadingContacts.get());
        assertEquals(c.getUserId(), tab.contacts.get(0).getUserId());
        // The one-element array carries the callback's result out of the anonymous class. It holds
        // either the ApiException or the list, and the cast below expects the list.
        Object[] left = new Object[1];
        ImConversation.getConversationList(new ImCallback<V2TIMConversationResult>() {
            @Override
            public void onFail(ApiException e) {
                left[0] = e;
            }

            @Override
            public void onSuccess(V2TIMConversationResult r) {
                left[0] = r.getConversationList();
            }
        });
        await(() -> left[0] != null);
        assertTrue(((List<V2TIMConversation>) left[0]).isEmpty());
        // a new message brings it back with only that message unread
        TestServer.imSend(b, a, "回来了");
        await(() -> tab.contacts.size() == 2 && "回来了".equals(tab.contacts.get(0).getContent()));
        // The unread count is 1, not 2, because the unread message from before the deletion went
        // with the conversation.
        assertEquals(1, tab.contacts.get(0).getUnreadCount());
    }

    /** Live messages update the known row and add a row, with name, for a new conversation. */
    @Test
    public void liveMessagesUpdateAndAddRows() {
        TestServer.imSend(b, a, "还在吗");
        await(() -> "还在吗".equals(tab.contacts.get(0).getContent()));
        // 2 = the unread message from setup plus this new one.
        assertEquals(2, tab.contacts.get(0).getUnreadCount());
        TestServer.imSend(d, a, "你好");
        // d had no earlier conversation, so a third row appears. It must carry the shared peer
        // nickname, which is filled in for a contact that was not loaded from the server.
        await(() -> tab.contacts.size() == 3 && find(d) != null && "小林".equals(find(d).getName()));
        assertEquals("你好", find(d).getContent());
    }

    /** An incoming message notifies with the sender's name, unless that chat is open; a tap shows the chat tab. */
    @Test
    public void incomingMessageNotifiesUnlessItsChatIsOpen() {
        // Marking b's chat as current suppresses the notification for b's next message, while the
        // contact row still updates.
        ImChatState.setCurrentChat(b.getUserId());
        TestServer.imSend(b, a, "一");
        await(() -> "一".equals(tab.contacts.get(0).getContent()));
        assertEquals(0, notifications().size());
        ImChatState.resumeChat();
        TestServer.imSend(b, a, "二");
        await(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("小林给你发了一条消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The test leaves the chat tab first, so only the notification's intent can bring it back.
        main.mNavView.setSelectedItemId(R.id.navigation_meet);
        // The notification's saved content intent is what launches PushHandlerActivity. The pause
        // and resume then let MainActivity apply the requested tab.
        Robolectric.buildActivity(PushHandlerActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        controller.pause().resume();
        assertEquals(R.id.navigation_chat, main.mNavView.getSelectedItemId());
    }

    private static List<Notification> notifications() {
        // Only notifications posted through ImNotifier's own manager are counted.
        return shadowOf(ImNotifier.getInstance().notificationManager).getAllNotifications();
    }

    /**
     * Returns null when u has no row, so the await condition can poll until the row exists.
     */
    private MyRecentContact find(UserInfo u) {
        for (MyRecentContact m : tab.contacts) {
            if (m.getUserId().equals(u.getUserId())) {
                return m;
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int i) {
        // The list is measured and laid out at a fixed 1080×1920, so rows bound since the last
        // data change exist as children before getChildAt reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private Intent started(Class<?> screen) {
        // Each started intent is consumed from the shadow's queue. Intents for other screens are
        // skipped and lost, and the first match is returned.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        // If the queue empties without a match, the test fails with the screen's name.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }
}
