package io.mivorio.app.ui.browsedhistory;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.ui.chat.ChatActivity;
import stub.server.TestServer;

import java.time.Duration;

import static io.mivorio.app.ui.likelist.LikeListTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowsedHistoryTest {

    /** Who viewed me loads latest first with their like type; a super-like after confirming opens the chat. */
    @Test
    public void viewersLoadAndSuperLikeOpensChat() {
        UserInfo u = TestServer.newManToVerify();
        TestServer.act("10003", u.getUserId(), 1);
        TestServer.act("10004", u.getUserId(), -1);
        BrowsedHistoryActivity activity = Robolectric.buildActivity(BrowsedHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.dataList.size() == 2);
        assertEquals("10004", activity.dataList.get(0).getUserId());
        assertEquals(LikeType.DISLIKE, activity.dataList.get(0).getLikeType());

        TestServer.tap(row(activity.mRvContent, 1).findViewById(R.id.btn_super_like));
        TestServer.await(() -> TestServer.dialogShows("确定"));
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10003", ((ChatModel) chat.getSerializableExtra("data")).getUid());
        assertEquals(0, TestServer.record(u).get("superLikes").getAsInt());
    }
}
