/*
 * Runs the registration path through AuthListActivity against TestServer: the list loads over the
 * network, one kind is picked and confirmed in a dialog, and after the server's delayed review the
 * screen's polling brings the result into the same row. Each change is waited for with
 * TestServer.await rather than asserted at once, and the main looper is idled separately so the
 * screen's timed work runs. The second tap on the row then opens AuthInfoActivity with the
 * registration flag still set.
 */
package io.mivorio.app.ui.auth.authlist;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.enums.UserAuthStatus;
import io.mivorio.app.ui.auth.authinfo.AuthInfoActivity;
import stub.server.TestServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthListTest {

    /** The open kinds from reg-auth-list; the looks kind is confirmed and submitted; once reviewed the next poll shows the result, which opens AuthInfo. */
    @Test
    public void chooseAVerificationDuringRegistration() throws Exception {
        TestServer.newManToVerify();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthListActivity.class).putExtra("isReg", true);
        AuthListActivity activity = Robolectric.buildActivity(AuthListActivity.class, intent).setup().get();
        // authList fills asynchronously, so the test waits until it holds entries before reading
        // the kinds.
        TestServer.await(() -> !activity.authList.isEmpty());
        List<AuthType> kinds = new ArrayList<>();
        for (RegAuthList.AuthInfo info : activity.authList) {
            kinds.add(info.getAuthType());
        }
        // Ten kinds are offered during registration, and CG is not among them.
        assertEquals(10, kinds.size());
        assertFalse(kinds.contains(AuthType.CG));

        // YZ's position is looked up rather than fixed and reused for both taps and the later
        // status check, so a reordered list still works.
        int yz = kinds.indexOf(AuthType.YZ);
        click(activity, yz);
        // Picking a kind opens a confirmation dialog; the submission only happens after its
        // confirm button.
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(3000); // the stand-in's review passes a submission after 3 s
        // The real sleep lets the server's review time pass, but only idleFor advances the main
        // looper's clock, so both are needed for the screen's poll to run and fetch the result.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServer.await(() -> activity.authList.get(yz).getUserAuth() != null);
        assertEquals(UserAuthStatus.AUTHSUCC, activity.authList.get(yz).getUserAuth().getStatus());
        // The same row, now carrying a UserAuth, opens the result screen instead of submitting
        // again.
        click(activity, yz);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isReg", false));
    }

    /**
     * Scrolling and idling first lays the row out, because findViewHolderForAdapterPosition
     * returns null for a position with no view; the second idle runs the click's posted work.
     */
    private static void click(AuthListActivity activity, int position) {
        activity.mRvContent.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        activity.mRvContent.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
