/*
 * Has two seed users act on a fresh user, 10003 with 1 and 10004 with -1, then opens
 * BrowsedHistoryActivity to check the order and like type of the entries. The super-like path is
 * shared with LikeListTest through superLikeOpensChat, applied to the older entry.
 */
package io.mivorio.app.ui.browsedhistory;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.LikeType;
import stub.server.TestServer;

import java.time.Duration;

import static io.mivorio.app.ui.likelist.LikeListTest.superLikeOpensChat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowsedHistoryTest {

    /** Who viewed me loads latest first with their like type; a super-like after confirming opens the chat. */
    @Test
    public void viewersLoadAndSuperLikeOpensChat() {
        UserInfo u = TestServer.newManToVerify();
        // 10003 acts first, so the later 10004 is expected at the top of the latest-first list.
        TestServer.act("10003", u.getUserId(), 1);
        TestServer.act("10004", u.getUserId(), -1);
        BrowsedHistoryActivity activity = Robolectric.buildActivity(BrowsedHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.dataList.size() == 2);
        assertEquals("10004", activity.dataList.get(0).getUserId());
        // The -1 act comes back as LikeType.DISLIKE.
        assertEquals(LikeType.DISLIKE, activity.dataList.get(0).getLikeType());

        // Position 1 holds 10003, the earlier of the two.
        superLikeOpensChat(activity, activity.mRvContent, 1, "10003");
        // After the super-like, u's count on the server reads zero.
        assertEquals(0, TestServer.record(u).get("superLikes").getAsInt());
    }
}
