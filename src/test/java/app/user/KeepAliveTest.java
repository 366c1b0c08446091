/*
 * Checks two background behaviours against the test server. Creating a user turns the stored push
 * flag on. The IM session also recovers by itself after it is logged out from under it. The test
 * logs out of the IM SDK directly, makes a conversation-list call, then waits until that call
 * fails with 6014 and the login status is back to logged in.
 */
package app.user;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.ImCallback;
import app.im.ImConversation;
import app.im.ImSession;
import app.net.ApiException;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.util.PrefsUtil;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stub.server.TestServer.await;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    /** Saving the user binds push; an IM call answered "not logged in" (6014) makes the heartbeat log back in. */
    @Test
    public void pushBindsAndImLogsBackIn() {
        UserInfo u = TestServer.newUser(Sex.WOMAN);
        // Read with a default of true, so passing means the key was already stored as false at
        // this point.
        assertFalse(PrefsUtil.getBoolean("push_status", true));
        // Read with a default of false, so this waits until true has been stored.
        await(() -> PrefsUtil.getBoolean("push_status", false));
        ImSession.login(u.getUserId(), u.getImToken(), null);
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // Logs out through the SDK directly rather than through ImSession, so the next IM call
        // meets the not-logged-in case.
        V2TIMManager.getInstance().logout(null);
        // A one-element array lets the anonymous callback store the error code; 0 means no failure
        // has been reported yet.
        int[] failed = {0};
        ImConversation.getConversationList(new ImCallback<V2TIMConversationResult>() {
            @Override
            public void onFail(ApiException e) {
                failed[0] = e.code;
            }

            @Override
            public void onSuccess(V2TIMConversationResult r) {
            }
        });
        // Waits for both conditions together: the failure must be reported and the login must be
        // restored.
        await(() -> failed[0] != 0 && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertEquals(6014, failed[0]);
    }
}
