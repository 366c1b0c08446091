/*
 * Robolectric test of the sex choice screen: a fresh user with no sex picks woman and confirms in
 * the dialog. The test then checks the started screen, the app's stored user and the server's
 * record.
 */
package io.mivorio.app.ui.sexchoose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.face.FaceGuideActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SexChooseTest {

    /** Pick woman, confirm, the server keeps the sex, the app stores it and goes to the face guide. */
    @Test
    public void chosenSexIsSavedAndLeadsToFaceGuide() {
        // No sex is given, so the user starts at NO_SEX; u is kept to read the server's record at
        // the end.
        UserInfo u = TestServer.newUser(null);
        SexChooseActivity activity = Robolectric.buildActivity(SexChooseActivity.class).setup().get();
        activity.findViewById(R.id.ll_woman).performClick();
        TestServer.tap(activity.findViewById(R.id.btn_next));
        TestServer.click(TestServer.dialog(), "确定");

        // The next screen starts only after the server's reply lands on the main looper, so this
        // waits for it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FaceGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Sex.WOMAN, UserStore.getUser().getSex());
        assertEquals(Sex.WOMAN.value, TestServer.record(u).get("sex").getAsInt());
    }
}
