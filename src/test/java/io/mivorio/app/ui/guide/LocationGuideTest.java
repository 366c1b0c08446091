/*
 * Tests the forced location guide. With no cached meet data and a last-location time of 0,
 * MainActivity starts LocationGuideActivity with force=true. The guide then ignores finish() until
 * a location has been uploaded. The location.fix system property supplies the position to upload.
 */
package io.mivorio.app.ui.guide;

import android.Manifest;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.main.MainActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationGuideTest {
    /**
     * Created inside the test and destroyed in tearDown, together with clearing the location.fix
     * property, so neither carries over to other tests.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        System.clearProperty("location.fix");
        main.pause().stop().destroy();
    }

    @Test
    public void neverLocatedWithoutPermissionTheForcedGuideUploadsBeforeItCloses() {
        TestServer.get();
        UserInfo me = TestServer.newUser(Sex.MAN);
        // No cached meet data and a last location of 0 together make main start the guide in
        // forced mode.
        UserStore.saveMeet(null);
        UserStore.saveLastLocation(0);
        // The fix is comma-separated and starts with latitude and longitude. The latitude 30.5728
        // is what the server record must show later.
        System.setProperty("location.fix", "30.5728,104.0668,中国,四川省,成都市,锦江区,红星路");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocationGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("force", false));

        LocationGuideActivity guide = Robolectric.buildActivity(LocationGuideActivity.class, intent).setup().get();
        // A forced guide refuses to close before it has uploaded a location.
        guide.finish();
        assertFalse(guide.isFinishing());
        // Permission is granted only after the refused finish, so the button tap can locate and
        // upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestServer.tap(guide.findViewById(R.id.btn_active));
        TestServer.await(guide::isFinishing);
        assertEquals(30.5728, TestServer.record(me).get("lat").getAsDouble(), 1e-9);
        // Once the guide closes, main goes on to load recommendations.
        TestServer.await(() -> main.get().meetFragment.recommends != null);
    }
}
