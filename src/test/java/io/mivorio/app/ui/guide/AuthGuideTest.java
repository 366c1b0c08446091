/*
 * Checks that the auth guide shows the cached profile photo, loaded from the test server, and that
 * its button moves on to the main screen.
 */
package io.mivorio.app.ui.guide;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.ui.main.MainActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthGuideTest {

    /** The cached profile's photo shows; the button opens the main screen and closes the guide. */
    @Test
    public void showsOwnPhotoAndGoesOnToMain() {
        BaseUserInfo.Ret profile = new BaseUserInfo.Ret();
        // The photo URL is the test server's base URL with "/app/" swapped for an image path, so
        // the image is fetched from the stub server.
        profile.setPhoto(TestServer.get().baseUrl().replace("/app/", "/ph/3366cc.png"));
        UserStore.saveProfile(profile);
        AuthGuideActivity a = Robolectric.buildActivity(AuthGuideActivity.class).setup().get();
        // The wait ends only once the ImageView holds a BitmapDrawable, that is, once the loaded
        // image has been set.
        TestServer.await(() -> a.mIvPhoto.getDrawable() instanceof BitmapDrawable);

        TestServer.tap(a.mBtnActive);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
