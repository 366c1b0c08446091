/*
 * Robolectric tests of MineFragment, the Mine tab of MainActivity. openMain stores a TestServer
 * user whose step is FINISH, records a current last-location time, opens MainActivity and waits
 * until the fragment shows the nickname 小林, so each test starts from a loaded summary. One test
 * renames the user on the server and checks that showing the tab reloads the summary. The other
 * taps rows and reads each started intent through opened(), which takes it from the main
 * activity's shadow.
 */
package io.mivorio.app.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.ui.likelist.LikeListActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.personcenter.AddQuestionActivity;
import io.mivorio.app.ui.personcenter.PersonCenterActivity;
import io.mivorio.app.ui.setting.SettingActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import stub.server.TestServer;

import java.util.Map;

import static io.mivorio.app.ui.personcenter.PersonCenterTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MainActivity main;
    private MineFragment mine;
    private UserInfo u;

    @Before
    public void openMain() {
        u = TestServer.newManToVerify();
        // The step is set and the user saved before buildActivity, so MainActivity is set up with
        // a stored user whose step is FINISH.
        u.setStep(RegistStep.FINISH);
        UserStore.saveUser(u);
        UserStore.saveLastLocation(System.currentTimeMillis());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = main.mineFragment;
        TestServer.await(() -> "小林".contentEquals(mine.mTvNickName.getText()));
    }

    /** Showing the tab reloads the summary: nickname, completeness, the auth and Q&A rows; it is cached as the profile and greets on the Meet tab. */
    @Test
    public void shownTabLoadsTheSummary() {
        // Renames the user directly on the server, so the new name can only reach the fragment
        // through the reload that showing the tab performs.
        TestServer.as(u, "user/v1/update-user-info", "baseInfo", Map.of("nickName", "林一"));
        main.mNavView.setSelectedItemId(R.id.navigation_mine);
        TestServer.await(() -> "林一".contentEquals(mine.mTvNickName.getText()));
        assertEquals(getString(R.string.person_center_complate) + "25%", mine.mTvComplete.getText().toString());
        assertEquals(View.VISIBLE, mine.mMoreAuth.getVisibility());
        assertEquals(View.VISIBLE, mine.mMoreQa.getVisibility());
        // The reloaded summary is also saved as the profile, and the Meet tab greets the user with
        // the same new name.
        assertEquals("林一", UserStore.getProfile().getNickName());
        assertEquals(getString(R.string.meet_hint1) + "林一", main.meetFragment.mTvText1.getText().toString());
    }

    /** The rows and the settings icon open their screens; "my homepage" opens the own profile card. */
    @Test
    public void rowsOpenTheirScreens() {
        main.mNavView.setSelectedItemId(R.id.navigation_mine);
        // Each opened() call taps a view and takes the next started intent, so every check sees
        // the intent of its own tap.
        assertEquals(AddQuestionActivity.class.getName(), opened(mine.mMoreQa).getComponent().getClassName());
        assertEquals(LikeListActivity.class.getName(), opened(mine.getView().findViewById(R.id.ll_like)).getComponent().getClassName());
        Intent auth = opened(mine.mMoreAuth);
        assertEquals(AuthListActivity.class.getName(), auth.getComponent().getClassName());
        // The default passed here is true, so the check passes only if the screen put isReg=false
        // into the intent explicitly.
        assertFalse(auth.getBooleanExtra("isReg", true));
        assertEquals(PersonCenterActivity.class.getName(), opened(mine.getView().findViewById(R.id.ll_edit_info)).getComponent().getClassName());
        Intent index = opened(mine.getView().findViewById(R.id.tv_mine_index));
        assertEquals(UserIndexActivity.class.getName(), index.getComponent().getClassName());
        // No data extra means the user's own profile card is shown.
        assertNull(index.getStringExtra("data"));
        // The settings icon is the first ImageButton under the title bar in depth-first order,
        // found with PersonCenterTest.all.
        assertEquals(SettingActivity.class.getName(), opened(all(mine.mTitleBar, ImageButton.class).get(0)).getComponent().getClassName());
    }

    private Intent opened(View view) {
        TestServer.tap(view);
        return shadowOf(main).getNextStartedActivity();
    }

    private String getString(int id) {
        return main.getString(id);
    }
}
