/*
 * Robolectric tests for the face-verification flow. They cover the guide screen's camera and
 * microphone gate, and the check screen closing itself when liveness cannot run. They also cover
 * what the check screen does with the frames passed to onLivenessCompletion. Each test sets up its
 * user through TestServer, waits with TestServer.await for asynchronous work, and then checks
 * started intents, shown dialogs and the user's server record.
 */
package io.mivorio.app.ui.face;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.idl.face.platform.FaceStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.uploadphoto.UploadPhotoActivity;
import stub.server.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    /** Denied camera/mic shows the settings dialog; granted opens the face check, whose liveness check fails without the SDK licence. */
    @Test
    public void faceGuideNeedsCameraAndMicAndTheCheckNeedsTheLicence() {
        // setup() runs create, start and resume, so the button's click listener is attached before
        // the tap.
        FaceGuideActivity guide = Robolectric.buildActivity(FaceGuideActivity.class).setup().get();
        TestServer.tap(guide.findViewById(R.id.btn_next));
        // The tap raises a permission request. It is read back so the answer can reuse its request
        // code, and the two denials line up with the two requested permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // await polls instead of asserting at once, because the dialog may be shown from a posted
        // task.
        TestServer.await(() -> TestServer.dialogShows("请开启摄像头权限和录音权限！"));

        // Granting at the application level makes the permission check on the next tap pass, so
        // the second tap starts FaceCheckActivity instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestServer.tap(guide.findViewById(R.id.btn_next));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(FaceCheckActivity.class.getName(), next.getComponent().getClassName());

        Activity check = Robolectric.buildActivity(FaceCheckActivity.class, next).setup().get();
        // The check screen gets the guide's own intent, and the test only waits for it to finish.
        TestServer.await(check::isFinishing);
    }

    /** On OK each frame is saved with its face type, uploaded and registered, then the photo upload opens. */
    @Test
    public void livenessFramesAreUploadedAndRegistered() throws Exception {
        UserInfo u = TestServer.newUser(Sex.MAN);
        // Only onCreate runs. The liveness result is then fed straight into the callback rather
        // than produced by the screen.
        FaceCheckActivity activity = Robolectric.buildActivity(FaceCheckActivity.class).create().get();
        HashMap<String, String> frames = new HashMap<>();
        // Three frames under three different keys, each a different colour so their bytes differ.
        // The later assertion expects exactly one face type per frame: 0, 1 and 2.
        frames.put("Mouth", png(0xcc3333));
        frames.put("HeadLeftOrRight", png(0x33cc33));
        frames.put("bestImage0", png(0x3333cc));
        activity.onLivenessCompletion(FaceStatusEnum.OK, "ok", frames);

        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UploadPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestServer.record(u).get("faces").getAsBoolean());
        // faceTypes is copied and sorted (sort(null) uses natural order), because the map's
        // iteration order is not fixed and the string comparison needs a stable order.
        ArrayList<Integer> types = new ArrayList<>(activity.faceTypes.values());
        types.sort(null);
        assertEquals("[0, 1, 2]", types.toString());
    }

    /** When the server refuses the faces (here: none), the retry dialog shows and the screen stays. */
    @Test
    public void refusedFacesShowTheRetryDialog() {
        TestServer.newUser(Sex.WOMAN);
        FaceCheckActivity activity = Robolectric.buildActivity(FaceCheckActivity.class).create().get();
        // An empty frame map gives the server nothing to register, and that makes it refuse the
        // request.
        activity.onLivenessCompletion(FaceStatusEnum.OK, "ok", new HashMap<>());

        TestServer.await(() -> TestServer.dialogShows("操作失败，点击重试！"));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a 64×64 image of one colour, encodes it as PNG and returns it as Base64, the string
     * form the frames map holds. The loop walks all 4096 pixels, with x = i % 64 and y = i / 64;
     * for example, i = 65 sets pixel (1, 1).
     */
    private static String png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
