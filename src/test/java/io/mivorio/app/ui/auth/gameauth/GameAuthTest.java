/*
 * Opens GameAuthActivity during registration, waits for its three games from TestServer, and taps
 * the second row to check the CommonAuthModel passed on to CommonAuthActivity. That screen is then
 * opened from the same intent to confirm it shows the picked game's requirement text.
 */
package io.mivorio.app.ui.auth.gameauth;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import stub.server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameAuthTest {

    /** The games from reg-auth-game-list; a game opens CommonAuth with the game's example and requirements. */
    @Test
    public void pickAGame() {
        TestServer.newManToVerify();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAuthActivity.class).putExtra("isReg", true);
        GameAuthActivity activity = Robolectric.buildActivity(GameAuthActivity.class, intent).setup().get();
        // authGames fills asynchronously; the idle that follows lets the RecyclerView lay out its
        // rows so position 1 has a view holder to click.
        TestServer.await(() -> activity.authGames.size() == 3);
        shadowOf(getMainLooper()).idle();
        activity.mRvContent.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        CommonAuthModel model = (CommonAuthModel) next.getSerializableExtra("data");
        assertEquals(AuthType.YX.value(), model.getAuthId());
        // The second row maps to sub id 2 under the YX kind, and the isReg flag from the starting
        // intent carries into the model.
        assertEquals(Integer.valueOf(2), model.getSubId());
        assertTrue(model.isReg());
        assertTrue(model.getExampleUrl().endsWith("ph/9b9b9b.png"));
        // Building the proof screen from the same intent checks what the model actually shows, not
        // only the values it holds.
        CommonAuthActivity proof = Robolectric.buildActivity(CommonAuthActivity.class, next).setup().get();
        assertEquals("上传能看到昵称和段位的游戏截图", proof.mTvRequire.getText().toString());
    }
}
