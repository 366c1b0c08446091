/*
 * Robolectric tests of the user card screen. Each test registers a man up to NO_AUTH on the test
 * server and opens UserIndexActivity with or without a user id in the data extra. It then waits
 * for the card to load. The title bar's last image button serves as the menu, whose dialog items
 * block, unblock and report the shown user.
 */
package io.mivorio.app.ui.userindex;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.ui.complaint.ComplaintActivity;
import stub.server.TestServer;

import java.util.List;

import static io.mivorio.app.ui.personcenter.PersonCenterTest.all;
import static io.mivorio.app.ui.personcenter.PersonCenterTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserIndexTest {

    /** Another's card loads; revealing the WeChat super-likes after confirming; the menu blocks, unblocks and reports. */
    @Test
    public void cardRevealsWechatBlocksAndReports() {
        // The signed-in man; his server record is where the block list is checked.
        UserInfo u = TestServer.newManToVerify();
        // The data extra carries the id of the card to show; 10004 is a seed user.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserIndexActivity.class).putExtra("data", "10004");
        UserIndexActivity a = Robolectric.buildActivity(UserIndexActivity.class, open).setup().get();
        // userInfo is set only when the card reply lands, which await drives by running the main
        // looper.
        TestServer.await(() -> a.userInfo != null);
        assertEquals("苏晴", a.getTitle().toString());

        // Tapping the empty WeChat field first asks for confirmation before anything is revealed.
        TestServer.tap(a.mMeetView.wechatView.mTvNull);
        TestServer.await(() -> TestServer.dialogShows("确定"));
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> a.mMeetView.wechatView.mTvA.getVisibility() == View.VISIBLE);
        assertEquals("suqing88", a.mMeetView.wechatView.mTvA.getText().toString());

        menu(a, "加入黑名单");
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.userInfo.isBlack());
        // The server keeps blocked ids as strings in the blacks array.
        assertEquals("10004", TestServer.record(u).getAsJsonArray("blacks").get(0).getAsString());

        menu(a, "移出黑名单");
        TestServer.await(() -> !a.userInfo.isBlack());
        assertEquals(0, TestServer.record(u).getAsJsonArray("blacks").size());

        menu(a, "投诉");
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
    }

    /** Rule: with no id the card is the user's own, under its nickname, with no menu. */
    @Test
    public void ownCardHasNoMenu() {
        TestServer.newManToVerify();
        UserIndexActivity a = Robolectric.buildActivity(UserIndexActivity.class).setup().get();
        TestServer.await(() -> a.userInfo != null);
        assertEquals("小林", a.getTitle().toString());
        // The title bar holds only one image button, so no menu button is added for the user's own
        // card.
        assertEquals(1, all(a.titleBar, ImageButton.class).size());
    }

    /** Rule: while the card has not loaded (here it fails: no such user), the menu shows nothing. */
    @Test
    public void menuWaitsForTheCard() {
        TestServer.newManToVerify();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserIndexActivity.class).putExtra("data", "99999");
        UserIndexActivity a = Robolectric.buildActivity(UserIndexActivity.class, open).setup().get();
        // String.valueOf turns a missing toast into "null", so contains never throws before the
        // first toast appears.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("用户不存在"));
        List<ImageButton> buttons = all(a.titleBar, ImageButton.class);
        TestServer.tap(buttons.get(buttons.size() - 1));
        // No dialog exists at all, not merely an empty one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Taps the last image button in the title bar, taken as the menu, then the item with the given
     * text in the dialog it opens.
     */
    private static void menu(UserIndexActivity a, String item) {
        List<ImageButton> buttons = all(a.titleBar, ImageButton.class);
        TestServer.tap(buttons.get(buttons.size() - 1));
        tapInDialog(item);
    }
}
