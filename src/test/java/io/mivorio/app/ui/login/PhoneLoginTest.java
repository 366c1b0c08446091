/*
 * Tests the phone login screen in a zh-rCN locale. Only digits enter the phone field, and the
 * login button is enabled at six digits. The country picker lists pinned entries followed by
 * letter-indexed countries, and the picked code and number are passed on to VerifyCodeActivity.
 */
package io.mivorio.app.ui.login;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.mivorio.app.ui.countryselector.CountrySelectorActivity;
import io.mivorio.app.weiget.countrypicker.Country;
import io.mivorio.app.ui.verifycode.VerifyCodeActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void digitsEnableLoginAndPickedCountryGoesToVerifyCode() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("+86", a.mTvCountry.getText().toString());
        // KEYCODE_A is dropped by the field, so only "12" is entered.
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2}) {
            a.mEtPhone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("12", a.mEtPhone.getText().toString());
        a.mEtPhone.append("345");
        // "12345" (5 digits) leaves login disabled; one more digit, giving "123456", enables it.
        assertFalse(a.mBtnLogin.isEnabled());
        a.mEtPhone.append("6");
        assertTrue(a.mBtnLogin.isEnabled());

        TestServer.tap(a.mTvCountry);
        // The picker is started for a result. Its intent is kept so the result can be handed back
        // against it.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        CountrySelectorActivity c = Robolectric.buildActivity(CountrySelectorActivity.class, pick.intent).setup().get();
        TestServer.await(() -> c.countryAdapter.getItemCount() > 0);
        assertEquals("中国香港", c.countryAdapter.getItem(1).getZh());
        // under the pinned 中国 entries, each country follows the index row of its pinyin letter
        String index = null;
        // The pinned entries come first, so the loop starts after them. Rows of type 2 are index
        // rows, and every row's letter must start with the letter of the last index row above it;
        // an index row always matches itself.
        for (int i = 4; i < c.countryAdapter.getItemCount(); i++) {
            Country row = c.countryAdapter.getItem(i);
            index = row.getType() == 2 ? row.getLetter() : index;
            assertTrue(row.getLetter(), row.getLetter().startsWith(index));
        }
        assertEquals("阿根廷", c.countryAdapter.getItem(6).getZh());
        // A layout of 480×800 creates view holders so row 1 can be clicked.
        c.rvCountry.measure(0, 0);
        c.rvCountry.layout(0, 0, 480, 800);
        c.rvCountry.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker's result code and intent are delivered to the login screen by hand.
        shadowOf(a).receiveResult(pick.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("+852", a.mTvCountry.getText().toString());

        TestServer.tap(a.mBtnLogin);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The country code is passed without the "+".
        assertEquals("852", next.getStringExtra("countryCode"));
        assertEquals("123456", next.getStringExtra("phone"));
    }
}
