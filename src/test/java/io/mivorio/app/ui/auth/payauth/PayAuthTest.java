/*
 * Runs the pay-to-join screen against TestServer with the Alipay PayTask outcome chosen through a
 * static field, paidForTests, set by reflection. open builds the activity, waits for the three
 * reasons to load, checks the price label and presses pay; each test then waits either for Main to
 * start or for the failure toast. The paid test resets the field in finally, because a static
 * value would otherwise carry into the next test in the same JVM.
 */
package io.mivorio.app.ui.auth.payauth;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.main.MainActivity;
import stub.server.TestServer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayAuthTest {

    private static PayAuthActivity open() {
        PayAuthActivity activity = Robolectric.buildActivity(PayAuthActivity.class).setup().get();
        // The pay button is only pressed after the reasons have arrived, so the price label is
        // checked against loaded data.
        TestServer.await(() -> activity.reasons.size() == 3);
        assertEquals("支付30元加入", activity.mBtnPay.getText().toString());
        activity.mBtnPay.performClick();
        return activity;
    }

    /**
     * The field is static, so the null target in setBoolean is enough, and setAccessible lets the
     * write through even if the field is not public.
     */
    private static void setPaid(boolean paid) throws Exception {
        Field field = PayTask.class.getDeclaredField("paidForTests");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** Reasons and price, an order, a paid Alipay result synced by order-sync: joined, Main restarted. */
    @Test
    public void payToJoin() throws Exception {
        UserInfo user = TestServer.newManToVerify();
        setPaid(true);
        try {
            PayAuthActivity activity = open();
            // The payment result and the order sync run asynchronously, so the test waits until a
            // screen has been started.
            TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(RegistStep.FINISH, UserStore.getUser().getStep());
            // The step is checked in the app's UserStore and in the server's record, so both sides
            // agree the user has joined.
            assertEquals(RegistStep.FINISH.value(), TestServer.record(user).get("step").getAsInt());
        } finally {
            setPaid(false);
        }
    }

    /** The stand-in's unpaid answer leaves the user on the screen, not joined. */
    @Test
    public void anUnpaidPaymentLeavesTheUserOnTheScreen() {
        // No setPaid call here: the test relies on the field being false, which is how payToJoin's
        // finally leaves it.
        UserInfo user = TestServer.newManToVerify();
        PayAuthActivity activity = open();
        TestServer.await(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The server's record keeps NO_AUTH's value, so nothing was synced for the unpaid order.
        assertEquals(RegistStep.NO_AUTH.value(), TestServer.record(user).get("step").getAsInt());
    }
}
