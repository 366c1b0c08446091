/*
 * Robolectric test of the verify code screen. Opening it requests a code for a fresh phone. A
 * wrong code leaves the screen open with the server's message, and the right one logs in, starts
 * the sex choice and finishes.
 */
package io.mivorio.app.ui.verifycode;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.sexchoose.SexChooseActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLoginTest {

    @Test
    public void requestsCodeShowsServerMessageForWrongOneAndLogsInByStepWithRightOne() {
        // Starts the test server and sets api.base.url before the screen asks for a code.
        TestServer.get();
        String phone = TestServer.newPhone();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("countryCode", "86").putExtra("phone", phone);
        VerifyCodeActivity a = Robolectric.buildActivity(VerifyCodeActivity.class, open).setup().get();
        // The code is requested when the screen opens, and the server records it per phone, so the
        // test waits for it to appear.
        TestServer.await(() -> TestServer.smsCode(phone) != null);
        String code = TestServer.smsCode(phone);
        assertEquals("验证码已发送至 +86 " + phone, a.mTvHint.getText().toString());

        // Five digits keep Next disabled; six enable it.
        a.mVcetCode.editText.setText("00000");
        assertFalse(a.mBtnNext.isEnabled());
        // A six-digit code other than the real one, so the server rejects it.
        a.mVcetCode.editText.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(a.mBtnNext.isEnabled());
        TestServer.tap(a.mBtnNext);
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码错误"));
        assertFalse(a.isFinishing());

        a.mVcetCode.editText.setText(code);
        TestServer.tap(a.mBtnNext);
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SexChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A new phone logs in as a new user stored at NO_SEX, which selects the sex choice screen.
        assertEquals(RegistStep.NO_SEX, UserStore.getUser().getStep());
        assertTrue(a.isFinishing());
    }
}
