/*
 * Robolectric tests of the splash screen's routing. Each test starts with a running test server
 * and no stored user. firstRun builds the activity, answers its phone-state permission request and
 * drains the main looper. The tests then check which activity was started, whether the splash is
 * finishing, and the isFirst preference that marks a first start.
 */
package io.mivorio.app.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import app.user.UserStore;
import io.mivorio.app.ui.guide.LoginGuideActivity;
import io.mivorio.app.ui.sexchoose.SexChooseActivity;
import io.mivorio.app.util.PrefsUtil;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void noStoredUser() {
        // Starts the test server if needed, which also sets api.base.url, before any activity is
        // built.
        TestServer.get();
        UserStore.clearUser();
    }

    /** The first start asks for the phone state; the user answers. */
    private static SplashActivity firstRun(int answer) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The result callback alone does not change the permission state, so the grant is also
            // recorded here for later permission checks.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested permission, matching the single entry checked above.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        // The next step is posted, so the looper is drained before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Granted on the first start, no stored user: LoginGuide, and the first start is over. */
    @Test
    public void grantedWithoutUserGoesToLoginGuide() {
        SplashActivity splash = firstRun(PackageManager.PERMISSION_GRANTED);
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtil.getBoolean("isFirst", true));
    }

    /** Denied: the "open permissions" dialog, whose button opens the app's settings; coming back asks again. */
    @Test
    public void deniedAsksToOpenThePermissions() {
        SplashActivity splash = firstRun(PackageManager.PERMISSION_DENIED);
        assertTrue(TestServer.dialogShows("请开启必要权限"));
        TestServer.click(TestServer.dialog(), "立即开启");
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // A non-negative request code shows it was started for a result, which is how the return
        // from settings reaches the splash.
        assertTrue("started for a result", settings.requestCode >= 0);
        // Still a first start while the permission is missing.
        assertTrue(PrefsUtil.getBoolean("isFirst", true));
        // granted there: coming back asks again and goes on
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Settings returns no result, so RESULT_CANCELED is passed; the splash then checks the
        // permission again.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A stored user, not the first start: IM login with the stored IM token, then on by the step (NO_SEX: sex choice). */
    @Test
    public void storedUserLogsIntoImAndGoesOnByStep() {
        // Logs out first so that an IM login left from an earlier test cannot satisfy the wait
        // below.
        V2TIMManager.getInstance().logout(null);
        TestServer.newUser(null);
        PrefsUtil.putBoolean("isFirst", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No permission answer is given here: setup alone starts the next screen, which the stored
        // NO_SEX step selects.
        assertEquals(SexChooseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The IM login may finish after the screen start, so it is awaited.
        TestServer.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
    }
}
