/*
 * Robolectric test of SettingActivity for a user created on TestServer. Before the activity opens,
 * a 3-byte file is written to the cache dir, so the cache row's hint starts at "3B". The test
 * opens the black-list and web rows, then clears the cache and waits for the update-check toast.
 * Last, it logs out, which clears the stored user and starts LoginGuideActivity. opened() takes
 * each started intent off the activity's queue in tap order.
 */
package io.mivorio.app.ui.setting;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.ui.blacklist.BlackListActivity;
import io.mivorio.app.ui.guide.LoginGuideActivity;
import io.mivorio.app.ui.web.WebActivity;
import stub.server.TestServer;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Black list and web pages open, the cache is cleared after confirming, the update check answers, log out clears the user. */
    @Test
    public void settingsOpenPagesClearCacheAndLogOut() throws Exception {
        TestServer.newManToVerify();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        // Three zero bytes make the cache size exactly 3, shown as "3B".
        Files.write(cached.toPath(), new byte[3]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("3B", activity.mSivCache.hint);

        assertEquals(BlackListActivity.class.getName(), opened(activity, R.id.siv_black_list).getComponent().getClassName());
        Intent rules = opened(activity, R.id.siv_rules);
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page opens with no postData, while the contact-service page sends postData
        // that includes "&clientInfo=Android".
        assertNull(rules.getStringExtra("postData"));
        assertTrue(opened(activity, R.id.siv_contact_service).getStringExtra("postData").contains("&clientInfo=Android"));

        TestServer.tap(activity.findViewById(R.id.siv_cache));
        // Confirming deletes the cache file and sets the hint back to "0B".
        TestServer.click(TestServer.dialog(), "确定");
        assertFalse(cached.exists());
        assertEquals("0B", activity.mSivCache.hint);

        TestServer.tap(activity.findViewById(R.id.siv_check_update));
        // The update check answers through TestServer, so the test waits for the toast rather than
        // reading it at once.
        TestServer.await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.tap(activity.findViewById(R.id.siv_logout));
        // Confirming "退出登录" removes the stored user and starts the login guide.
        TestServer.click(TestServer.dialog(), "退出登录");
        assertNull(UserStore.getUser());
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent opened(SettingActivity activity, int id) {
        TestServer.tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }
}
