/*
 * Checks the invite code screen against TestServer: a code the server accepts ends registration
 * both in the app's UserStore and in the server's record, while an empty or rejected code leaves
 * the user at NO_AUTH and on the screen. The activity is built without an intent, the button is
 * found by its id, and TestServer.await waits for the network answer before the checks.
 */
package io.mivorio.app.ui.auth.invitecodeauth;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.main.MainActivity;
import stub.server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeAuthTest {

    /** A known code joins: step FINISH on the server and in the app, Main restarted. */
    @Test
    public void joinByInviteCode() {
        UserInfo user = TestServer.newManToVerify();
        InviteCodeAuthActivity activity = Robolectric.buildActivity(InviteCodeAuthActivity.class).setup().get();
        // A code that TestServer accepts.
        activity.mEtCode.setText("WELCOME2");
        activity.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it afterwards.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(RegistStep.FINISH, UserStore.getUser().getStep());
        // TestServer.record reads the user as the server stores it, so the step is checked on both
        // sides.
        assertEquals(RegistStep.FINISH.value(), TestServer.record(user).get("step").getAsInt());
    }

    /** No code asks for one; a wrong code shows the server's message and leaves the user at NO_AUTH. */
    @Test
    public void aWrongCodeShowsTheServersMessage() {
        TestServer.newManToVerify();
        InviteCodeAuthActivity activity = Robolectric.buildActivity(InviteCodeAuthActivity.class).setup().get();
        // An empty field is answered with a toast that is checked straight away, without waiting
        // on the server.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());
        // Draining the looper before the next click finishes the first press's posted work.
        shadowOf(getMainLooper()).idle();
        activity.mEtCode.setText("NOPE1");
        activity.findViewById(R.id.btn_next).performClick();
        // String.valueOf turns a null latest toast into a string, so the condition is just false
        // while no toast is shown yet instead of throwing.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("邀请码无效"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(RegistStep.NO_AUTH, UserStore.getUser().getStep());
    }
}
