/*
 * Follows the profession proof during registration: ProfessionAuthActivity offers an electronic
 * and a paper proof, each starting CommonAuthActivity with its own CommonAuthModel. The electronic
 * one is only checked for its sub id and its album-only choice. The paper one is opened and
 * submitted through the camera path, with camera.dir pointing at TestServer's picture folder and
 * cleared after the test. Submission ends on AuthListActivity with isReg still true.
 */
package io.mivorio.app.ui.auth.professionauth;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.R;
import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import stub.server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfessionAuthTest {

    @After
    public void tearDown() {
        System.clearProperty("camera.dir");
    }

    /** During registration: electronic proof is picked from the album, paper proof is photographed and submitted by auth-submit. */
    @Test
    public void provePaperWorkDuringRegistration() {
        TestServer.newManToVerify();
        System.setProperty("camera.dir", TestServer.pictureDir());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessionAuthActivity.class).putExtra("isReg", true);
        ProfessionAuthActivity activity = Robolectric.buildActivity(ProfessionAuthActivity.class, intent).setup().get();
        // The started intent is taken off the queue here, so the paper button's launch is the next
        // one seen.
        click(activity.findViewById(R.id.btn_electronic));
        CommonAuthModel electronic = (CommonAuthModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(Integer.valueOf(2), electronic.getSubId());
        // CHOOSE_PHOTO alone means the electronic proof can only come from the album.
        assertEquals(CommonAuthModel.CHOOSE_PHOTO, electronic.getChooseType());

        // The paper proof uses sub id 1 under the ZY kind.
        click(activity.findViewById(R.id.btn_paper));
        Intent paper = shadowOf(activity).getNextStartedActivity();
        CommonAuthModel model = (CommonAuthModel) paper.getSerializableExtra("data");
        assertEquals(AuthType.ZY.value(), model.getAuthId());
        assertEquals(Integer.valueOf(1), model.getSubId());
        CommonAuthActivity proof = Robolectric.buildActivity(CommonAuthActivity.class, paper).setup().get();
        // The paper proof hides the left button, leaving the right one to take the photo and then
        // submit.
        assertEquals(View.GONE, proof.mBtnLeft.getVisibility());
        // The first right tap takes the photo from camera.dir and the second submits it, each
        // followed by an idle so its posted work finishes.
        click(proof.mBtnRight);
        click(proof.mBtnRight);
        // Submission goes through TestServer before the toast and the list screen, so the test
        // waits for the started activity.
        TestServer.await(() -> shadowOf(proof).peekNextStartedActivity() != null);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(proof).getNextStartedActivity();
        assertEquals(AuthListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isReg", false));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
