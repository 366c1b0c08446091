/*
 * Drives AuthInfoActivity, the screen that shows one verification result, through its single
 * button. open builds a RegAuthList.AuthInfo whose UserAuth holds the given kind, status and
 * reason, passes it with the isReg flag as extras, and brings the activity up fully. click presses
 * the button and drains the main looper so that work posted by the press runs before the
 * assertions. The outcome depends on both the status and whether the screen was reached during
 * registration.
 */
package io.mivorio.app.ui.auth.authinfo;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserStore;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.UserAuthStatus;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import io.mivorio.app.ui.main.MainActivity;
import stub.server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthInfoTest {

    /**
     * The kind's value serves as both the UserAuth auth id and the AuthInfo id, so the two objects
     * refer to the same verification.
     */
    private static AuthInfoActivity open(AuthType kind, UserAuthStatus status, String reason, boolean isReg) {
        RegAuthList.UserAuth auth = new RegAuthList.UserAuth();
        auth.setAuthId(kind.value());
        auth.setStatus(status);
        auth.setResult(reason);
        RegAuthList.AuthInfo info = new RegAuthList.AuthInfo();
        info.setId(kind.value());
        info.setAuthType(kind);
        info.setUserAuth(auth);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthInfoActivity.class)
                .putExtra("data", info).putExtra("isReg", isReg);
        return Robolectric.buildActivity(AuthInfoActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper after the click makes posted work, such as starting the next screen,
     * happen before the caller checks it.
     */
    private static void click(AuthInfoActivity activity) {
        activity.mBtnControl.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A verification that passed during registration finishes the join and restarts Main. */
    @Test
    public void aPassedVerificationFinishesTheRegistration() {
        // A fresh user is created on TestServer first, since finishing registration updates the
        // stored user that UserStore later reads.
        TestServer.newManToVerify();
        AuthInfoActivity activity = open(AuthType.YZ, UserAuthStatus.AUTHSUCC, null, true);
        assertEquals("审核成功", activity.mTvStatus.getText().toString());
        click(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes Main replace the whole back stack, so the registration
        // screens cannot be returned to.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(RegistStep.FINISH, UserStore.getUser().getStep());
    }

    /** A failed one shows the reason and redoes the kind's proof; a passed one seen from Mine just closes. */
    @Test
    public void theButtonFollowsTheResult() {
        // A failed status puts the given reason in the hint and relabels the button for
        // resubmission.
        AuthInfoActivity failed = open(AuthType.XL, UserAuthStatus.FAIL, "照片不清晰", false);
        assertEquals("照片不清晰", failed.mTvHint.getText().toString());
        assertEquals("重新提交", failed.mBtnControl.getText().toString());
        click(failed);
        assertEquals(CommonAuthActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // Resubmitting also finishes this screen, so back from the proof screen does not land on
        // the old result.
        assertTrue(failed.isFinishing());

        AuthInfoActivity passed = open(AuthType.XL, UserAuthStatus.AUTHSUCC, null, false);
        click(passed);
        // Outside registration a passed result starts nothing and the button only finishes the
        // screen.
        assertNull(shadowOf(passed).getNextStartedActivity());
        assertTrue(passed.isFinishing());
    }
}
