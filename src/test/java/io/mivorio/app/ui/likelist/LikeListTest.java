/*
 * Tests the list of users the current user liked. Likes are made through TestServer.as on the
 * recommend-ctrl endpoint, and the list is then loaded by LikeListActivity. Each test advances the
 * main looper one second before waiting on the likes list. The public helpers row and
 * superLikeOpensChat lay out a RecyclerView and drive a super-like, and they are written to be
 * reused with other screens.
 */
package io.mivorio.app.ui.likelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import stub.server.TestServer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeListTest {

    /** My likes load newest first; a super-like after confirming goes to the server and opens the chat; a tap opens the card. */
    @Test
    public void likesLoadAndSuperLikeOpensChat() {
        UserInfo u = TestServer.newManToVerify();
        // 10001 is liked before 10002, so newest-first order puts 10002 at position 0 and 10001 at
        // position 1.
        TestServer.as(u, "meet/v1/recommend-ctrl", "id", "10001", "likeType", 1);
        TestServer.as(u, "meet/v1/recommend-ctrl", "id", "10002", "likeType", 1);
        LikeListActivity activity = Robolectric.buildActivity(LikeListActivity.class).setup().get();
        // Running tasks posted up to one second ahead lets the delayed load go out before the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.likes.size() == 2);
        assertEquals("10002", activity.likes.get(0).getUserId());

        superLikeOpensChat(activity, activity.mRvContent, 1, "10001");
        assertEquals(LikeType.SUPERLIKE, activity.likes.get(1).getLikeType());
        // The server record shows no super-likes left after the one just sent.
        assertEquals(0, TestServer.record(u).get("superLikes").getAsInt());

        TestServer.tap(row(activity.mRvContent, 0));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserIndexActivity.class.getName(), card.getComponent().getClassName());
        // The card screen gets the user id as its "data" extra.
        assertEquals("10002", card.getStringExtra("data"));
    }

    /** Rule: a page holds 20; loading more continues after the last shown user. */
    @Test
    public void loadMoreContinuesAfterTheLastShown() {
        Set<String> women = new HashSet<>();
        // 21 likes is one more than a page of 20. The first load shows 20, and loading more must
        // bring exactly the one left.
        for (int i = 0; i < 21; i++) {
            women.add(TestServer.newUser(Sex.WOMAN).getUserId());
        }
        UserInfo u = TestServer.newManToVerify();
        for (String w : women) {
            TestServer.as(u, "meet/v1/recommend-ctrl", "id", w, "likeType", 1);
        }
        LikeListActivity activity = Robolectric.buildActivity(LikeListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.likes.size() == 20);
        activity.mRefreshView.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.likes.size() == 21);
        Set<String> shown = new HashSet<>();
        activity.likes.forEach(l -> shown.add(l.getUserId()));
        // With 21 loaded, equal sets also mean no user was shown twice; a duplicate would shrink
        // shown below 21.
        assertEquals(women, shown);
    }

    /**
     * Measures and lays out the list at 1080×10000 so view holders exist for the rows.
     * findViewHolderForAdapterPosition has no holder for a position that was not laid out.
     */
    public static View row(RecyclerView rv, int position) {
        rv.measure(1080, 10000);
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Super-likes the row at position, confirms, and checks that the chat with userId opens. */
    public static void superLikeOpensChat(Activity activity, RecyclerView rv, int position, String userId) {
        TestServer.tap(row(rv, position).findViewById(R.id.btn_super_like));
        // The confirmation dialog must be showing before its "确定" button is clicked.
        TestServer.await(() -> TestServer.dialogShows("确定"));
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(userId, ((ChatModel) chat.getSerializableExtra("data")).getUid());
    }
}
