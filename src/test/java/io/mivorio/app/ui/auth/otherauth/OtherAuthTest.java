/*
 * Opens OtherAuthActivity with no intent and checks the beginning and a later phrase of its hint
 * text, read as a plain string so any formatting spans are dropped.
 */
package io.mivorio.app.ui.auth.otherauth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OtherAuthTest {

    /** The instructions show as formatted text. */
    @Test
    public void showsItsInstructions() {
        OtherAuthActivity activity = Robolectric.buildActivity(OtherAuthActivity.class).setup().get();
        String text = activity.mTvHint.getText().toString();
        assertTrue(text.startsWith("其他优点认证"));
        assertTrue(text.contains("联系客服提交"));
    }
}
