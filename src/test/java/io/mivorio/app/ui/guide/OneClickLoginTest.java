/*
 * Tests the login guide's phone button. When the carrier.phone property provides a number and the
 * rules are accepted, the button logs in with that number and moves on by registration step. When
 * the rules were already accepted and there is no number, it opens phone login.
 */
package io.mivorio.app.ui.guide;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.ui.login.LoginActivity;
import io.mivorio.app.ui.sexchoose.SexChooseActivity;
import io.mivorio.app.util.PrefsUtil;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {

    /**
     * Clearing the carrier number keeps it out of later tests; the second test relies on it being
     * absent.
     */
    @After
    public void noCarrier() {
        System.clearProperty("carrier.phone");
    }

    @Test
    public void agreedRulesThenCarrierTokenLogsInAndGoesOnByStep() {
        TestServer.get();
        String phone = TestServer.newPhone();
        // The property makes a carrier number available to one-click login.
        System.setProperty("carrier.phone", phone);
        LoginGuideActivity a = Robolectric.setupActivity(LoginGuideActivity.class);
        TestServer.tap(a.findViewById(R.id.btn_phone));
        // Accepting the rules dialog stores rules_type as true.
        TestServer.click(TestServer.dialog(), "同意");
        assertTrue(PrefsUtil.getBoolean("rules_type", false));

        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SexChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        UserInfo me = UserStore.getUser();
        // The new account is at step NO_SEX, which is why the sex chooser is started next.
        assertEquals(RegistStep.NO_SEX, me.getStep());
        assertEquals(phone, TestServer.record(me).get("phone").getAsString());
    }

    @Test
    public void withoutCarrierNumberKeptAgreementLeadsToPhoneLogin() {
        TestServer.get();
        // The agreement is already stored, so the tap starts LoginActivity directly and no dialog
        // has to be accepted.
        PrefsUtil.putBoolean("rules_type", true);
        LoginGuideActivity a = Robolectric.setupActivity(LoginGuideActivity.class);
        TestServer.tap(a.findViewById(R.id.btn_phone));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
