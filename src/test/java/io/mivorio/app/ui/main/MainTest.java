/*
 * Tests the main screen: the one-time tip and tab switching, location upload before meet loads,
 * the location-retry dialog, and the app update download with its MD5 check. setUp clears cached
 * meet data so each test loads from the server. start() sets the last-location time and grants the
 * location permission before setting up MainActivity, and tearDown destroys any main screen a test
 * started.
 */
package io.mivorio.app.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import app.common.core.widget.dialog.BlackListTipDialog;
import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.manager.AppUpdateManager;
import stub.server.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.get();
        // Without cached meet data, recommendations must come from the server.
        UserStore.saveMeet(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("location.fix");
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * located=true stores now as the last location time; false stores 0, which makes main locate
     * and upload first. Fine location permission is granted in both cases.
     */
    private MainActivity start(boolean located) {
        UserStore.saveLastLocation(located ? System.currentTimeMillis() : 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Takes the next screen started through the application, or null if none was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainScreenTipTabsAndBack() {
        TestServer.newManToVerify();
        MainActivity a = start(true);
        // a NO_AUTH man gets the tip once and is then FINISH
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BlackListTipDialog));
        // After the tip is shown, the stored step has moved on to FINISH.
        assertEquals(RegistStep.FINISH, UserStore.getUser().getStep());
        a.mNavView.setSelectedItemId(R.id.navigation_mine);
        TestServer.await(() -> a.mineFragment.isVisible());
        assertTrue(a.meetFragment.isHidden() && a.contactFragment.isHidden());
        // The first back press only shows the exit toast and leaves the screen open.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void uploadsTheLocationFixThenMeetLoads() {
        UserInfo u = TestServer.newUser(Sex.MAN);
        // The fix gives latitude and longitude first, and the server record must show exactly
        // these values.
        System.setProperty("location.fix", "31.2301,121.4737,中国,上海市,上海市,黄浦区,南京东路");
        MainActivity a = start(false);
        TestServer.await(() -> a.meetFragment.recommends != null && !a.meetFragment.recommends.isEmpty());
        JsonObject me = TestServer.record(u);
        assertEquals(31.2301, me.get("lat").getAsDouble(), 1e-9);
        assertEquals(121.4737, me.get("lng").getAsDouble(), 1e-9);
        // A successful upload stores a positive last-location time.
        assertTrue(UserStore.getLastLocation() > 0);
    }

    @Test
    public void withoutAFixTheRetryDialogBlocksUntilAnUploadWorks() {
        TestServer.newUser(Sex.MAN);
        MainActivity cancelled = start(false);
        // Without a location.fix property no fix is found, so the retry dialog appears.
        TestServer.await(() -> TestServer.dialogShows("获取定位失败，请重试!"));
        TestServer.click(TestServer.dialog(), "取消");
        assertFalse(cancelled.getLoadingDialog().isShowing());
        // The first screen is destroyed and a new one started. Because the last location is still
        // 0, the new screen asks again.
        main.pause().stop().destroy();
        start(false);
        TestServer.await(() -> TestServer.dialogShows("获取定位失败，请重试!"));
        assertEquals(0, UserStore.getLastLocation());
        // A fix with only latitude and longitude is set before "确定" is pressed, so the retry
        // upload succeeds.
        System.setProperty("location.fix", "31.2,121.4");
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> UserStore.getLastLocation() > 0);
    }

    @Test
    public void updateDownloadsOnlyAnApkWhoseMd5Matches() throws Exception {
        byte[] apk = "a newer apk".getBytes();
        TestServer.newUser(Sex.MAN);
        // A checksum that does not match the bytes makes the download fail with a toast, and no
        // install screen is started.
        TestServer.appUpdate(apk, "0123456789abcdef0123456789abcdef");
        try {
            MainActivity a = start(true);
            upgrade();
            TestServer.await(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(started());

            // The real MD5 as 32 lowercase hex digits. BigInteger(1, …) reads the digest as
            // positive, and %032x keeps leading zeros; a digest starting with byte 0x0a would
            // otherwise lose its first digit.
            TestServer.appUpdate(apk, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
            // The update check is run again so a fresh dialog offers the matching download.
            AppUpdateManager.checkForUpdate(a, null);
            upgrade();
            // A one-element array lets the lambda keep the intent it polled.
            Intent[] install = new Intent[1];
            TestServer.await(() -> (install[0] = started()) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The file behind the install intent's data path holds exactly the served bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        } finally {
            // The served update is cleared even when an assertion fails, so it does not reach
            // later tests.
            TestServer.appUpdate(null, null);
        }
    }

    /**
     * Waits until the latest AlertDialog is showing, then presses its positive button to start the
     * download.
     */
    private static void upgrade() {
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
