/*
 * Submits a proof photo from CommonAuthActivity outside registration and follows the result to the
 * list screen. The model is built with isReg false, the XL kind and both choose flags; the
 * gallery.dir system property points the album picker at TestServer's picture folder and is
 * cleared after the test so later tests do not inherit it. Taps on the left and right buttons step
 * through picking, re-picking and submitting, and the intent the screen then starts is used to
 * open AuthListActivity.
 */
package io.mivorio.app.ui.auth.commonauth;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import stub.server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonAuthTest {

    @After
    public void tearDown() {
        System.clearProperty("gallery.dir");
    }

    /** From Mine: pick from the album, re-pick, pick, submit (OSS auth/ then submit-auth); the list from Mine shows it. */
    @Test
    public void submitAProofPhotoFromMine() {
        TestServer.newManToVerify();
        System.setProperty("gallery.dir", TestServer.pictureDir());
        // The choose flags are combined with bitwise OR, so both album and camera are offered; the
        // fourth and fifth arguments are the example and the requirement text the screen shows.
        CommonAuthModel model = new CommonAuthModel(false, AuthType.XL.value(), 0, AuthType.XL.getExample(), "学籍截图",
                CommonAuthModel.CHOOSE_PHOTO | CommonAuthModel.CHOOSE_CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAuthActivity.class).putExtra("data", model);
        CommonAuthActivity activity = Robolectric.buildActivity(CommonAuthActivity.class, intent).setup().get();
        assertEquals("学籍截图", activity.mTvRequire.getText().toString());
        assertEquals(View.VISIBLE, activity.mBtnRight.getVisibility());

        // The left button alternates: the first tap picks from the album and turns the right
        // button into submit, the second restores the album label, and the third picks again,
        // leaving uploadType at typeAlbum.
        click(activity.mBtnLeft);
        assertEquals("提交", activity.mBtnRight.getText().toString());
        click(activity.mBtnLeft);
        assertEquals("相册", activity.mBtnLeft.getText().toString());
        click(activity.mBtnLeft);
        assertEquals(activity.typeAlbum, activity.uploadType);
        // Submission goes through upload and a server call, so the test waits for the started
        // activity before reading the toast.
        click(activity.mBtnRight);
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The default of true makes the check fail when the extra is missing, not only when it is
        // true.
        assertFalse(next.getBooleanExtra("isReg", true));

        // The started intent itself opens the list, so the list screen gets exactly the extras the
        // proof screen set.
        AuthListActivity list = Robolectric.buildActivity(AuthListActivity.class, next).setup().get();
        TestServer.await(() -> !list.authList.isEmpty());
        // The first entry of the list reached from Mine is expected to be the XL kind just
        // submitted.
        RegAuthList.AuthInfo xl = list.authList.get(0);
        assertEquals(AuthType.XL, xl.getAuthType());
        assertNotNull(xl.getUserAuth()); // under review, or passed if the stand-in's 3 s went by
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
