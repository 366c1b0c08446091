/*
 * Checks that the two routing methods start the screen their data calls for:
 * RegAuthList.AuthInfo.goAuth picks by auth type and UserInfo.goNext picks by registration step. A
 * plain Activity built by Robolectric is the context they start from. Each check takes the next
 * started intent off the shadow's queue, so it sees only the launch made by the call just before
 * it.
 */
package io.mivorio.app.data.entity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import io.mivorio.app.ui.auth.gameauth.GameAuthActivity;
import io.mivorio.app.ui.auth.invitecodeauth.InviteCodeAuthActivity;
import io.mivorio.app.ui.auth.otherauth.OtherAuthActivity;
import io.mivorio.app.ui.auth.payauth.PayAuthActivity;
import io.mivorio.app.ui.auth.professionauth.ProfessionAuthActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.sexchoose.SexChooseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NextScreenTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls never see the same
     * launch twice; it gives null when nothing was started.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void goAuthOpensTheScreenOfTheAuthType() {
        RegAuthList.AuthInfo info = new RegAuthList.AuthInfo();
        info.setAuthType(AuthType.ZY);
        info.goAuth(activity, true, null);
        assertEquals(ProfessionAuthActivity.class.getName(), next().getComponent().getClassName());
        // The two arrays are paired by index, so a new kind must be added at the same position as
        // its screen.
        AuthType[] kinds = {AuthType.YX, AuthType.YQM, AuthType.QT, AuthType.FF};
        Class<?>[] screens = {GameAuthActivity.class, InviteCodeAuthActivity.class, OtherAuthActivity.class, PayAuthActivity.class};
        for (int i = 0; i < kinds.length; i++) {
            info.setAuthType(kinds[i]);
            info.goAuth(activity, true, null);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }

        // CG starts no screen, so the queue stays empty and next() returns null.
        info.setAuthType(AuthType.CG);
        info.goAuth(activity, true, null);
        assertNull(next());

        // CF is called here with false and goes to the common proof screen rather than a screen of
        // its own.
        info.setAuthType(AuthType.CF);
        info.goAuth(activity, false, null);
        Intent intent = next();
        assertEquals(CommonAuthActivity.class.getName(), intent.getComponent().getClassName());
        // The model under the data extra carries the kind's value as its auth id, which is how the
        // common screen knows which proof it handles.
        assertEquals(AuthType.CF.value(), ((CommonAuthModel) intent.getSerializableExtra("data")).getAuthId());
    }

    @Test
    public void goNextFollowsTheRegistrationStep() {
        UserInfo user = new UserInfo();
        user.setStep(RegistStep.NO_SEX);
        user.goNext(activity);
        assertEquals(SexChooseActivity.class.getName(), next().getComponent().getClassName());

        // NO_AUTH goes straight to MainActivity, not to any verification screen.
        user.setStep(RegistStep.NO_AUTH);
        user.goNext(activity);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
