/*
 * Seeds a black list entry on TestServer for a fresh user, opens BlackListActivity to see it
 * loaded, then removes it through the row's remove button and the confirm dialog, checking both
 * the adapter and the server record. The row helper is shared with LikeListTest.
 */
package io.mivorio.app.ui.blacklist;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import stub.server.TestServer;

import java.time.Duration;

import static io.mivorio.app.ui.likelist.LikeListTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    /** The list loads on opening; removing an entry after confirming takes it off the server's black list. */
    @Test
    public void listLoadsAndRemovingAfterConfirmUnblocks() {
        UserInfo u = TestServer.newManToVerify();
        // User 10002 is put on u's black list through the server before the screen opens, so the
        // first load already holds one entry.
        TestServer.as(u, "user/v1/update-user-blacklist", "uid", "10002", "status", 1);
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Advancing the looper clock a second lets any posted or delayed work of the screen run
        // before the test waits on the data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> activity.blackList.size() == 1);
        assertEquals("安琪", activity.blackList.get(0).getNickName());

        TestServer.tap(row(activity.mRvContent, 0).findViewById(R.id.tv_remove));
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> activity.adapter.getData().isEmpty());
        // The server's record is read back to prove the removal reached the server, not only the
        // adapter.
        assertEquals(0, TestServer.record(u).getAsJsonArray("blacks").size());
    }
}
