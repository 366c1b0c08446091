/*
 * Tests for the app-wide reactions to server result codes 1000, 1001 and 1002. Each test either
 * makes a real repository request that the test server answers with the code, or hands a
 * ResultModel straight to ApiObserver.onNext. The handler starts a screen, which opened() picks up
 * from the application and launches. The test then clicks a dialog button. The shared callback
 * also records each failure, so a test can check that the caller still received the code.
 */
package io.mivorio.app.ui.global;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.im.ImSession;
import app.net.ApiCallback;
import app.net.ApiException;
import app.net.ApiObserver;
import app.user.UserStore;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.guide.LoginGuideActivity;
import stub.server.TestServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result codes that ApiObserver handles for every screen: 1000, 1001, 1002. */
@RunWith(RobolectricTestRunner.class)
public class GlobalCodesTest {
    /**
     * Screens started by the global handler are read from the application's shadow, because no
     * activity is running when the request is made.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every ApiException passed to onFailure, in arrival order. failures.get(0) is the first one
     * the callback received.
     */
    private final List<ApiException> failures = new ArrayList<>();
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(ResultModel result) {
        }

        @Override
        public void onFailure(ApiException e) {
            failures.add(e);
        }
    };

    /** Opens the screen that was started last, as Android would. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Waits until a start is queued. getNextStartedActivity then removes it, so successive
        // calls consume started screens in order and fail if the class differs.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the captured intent gives it the same extras the handler put
        // in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A request with an expired login answers 1000: the re-login dialog; re-login clears the user, leaves IM, opens LoginGuide. */
    @Test
    public void expiredLoginAsksToLogInAgain() {
        UserInfo user = TestServer.newUser(Sex.MAN);
        // The user logs into IM first, and the test waits for the asynchronous login to finish.
        // That way the later LOGOUT status shows that re-login left IM.
        ImSession.login(user.getUserId(), user.getImToken(), null);
        TestServer.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // Saving a replaced token makes the next request carry a login the server answers with
        // 1000.
        user.setToken("expired");
        UserStore.saveUser(user);
        // The repository is built with null, and this request only serves to trigger the 1000
        // answer.
        new UserRepository(null).getQuestionList(new ReqParam(), callback);
        AlertActivity alert = opened(AlertActivity.class);
        assertTrue(TestServer.dialogShows("登录已过期，请重新登录"));
        TestServer.click(TestServer.dialog(), "重新登录");
        // Clicking re-login cleared the stored user.
        assertNull(UserStore.getUser());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        opened(LoginGuideActivity.class);
        assertTrue(alert.isFinishing());
    }

    /** A super-like with none left answers 1001: the buy dialog; "buy now" pays by Alipay and the server credits a card. */
    @Test
    public void noSuperLikeLeftOffersToBuyOne() throws Exception {
        UserInfo user = TestServer.newUser(Sex.MAN);
        // Zero super-likes left makes the SUPERLIKE request on user 10001 come back with 1001.
        TestServer.superLikes(user, 0);
        new MeetRepository(null).meetCtrl(new MeetCtrl.Req("10001", LikeType.SUPERLIKE), callback);
        BuySuperLikeActivity buy = opened(BuySuperLikeActivity.class);
        assertEquals(1001, failures.get(0).code);
        assertTrue(TestServer.dialogShows("超级喜欢次数已用完，是否购买？"));
        // A static flag on PayTask is switched on through reflection so the payment completes
        // within the test. The finally block switches it off again even if the wait throws, so
        // later tests see the default.
        Field paid = PayTask.class.getDeclaredField("paidForTests");
        paid.setAccessible(true);
        paid.setBoolean(null, true);
        try {
            TestServer.click(TestServer.dialog(), "立即购买");
            TestServer.await(buy::isFinishing);
        } finally {
            paid.setBoolean(null, false);
        }
        // After the purchase, the server record shows one super-like.
        assertEquals(1, TestServer.record(user).get("superLikes").getAsInt());

        // "取消" closes the empty screen behind the dialog
        BuySuperLikeActivity again = Robolectric.setupActivity(BuySuperLikeActivity.class);
        TestServer.click(TestServer.dialog(), "取消");
        assertTrue(again.isFinishing());
    }

    /** 1002: the network error dialog; its button closes the screen. */
    @Test
    public void networkErrorCodeShowsTheNetworkDialog() {
        // A bare result carrying only code 1002 is enough to select the network dialog, and no
        // request is sent.
        ResultModel<Object> result = new ResultModel<>();
        result.setCode(1002);
        new ApiObserver<>(app, callback).onNext(result);
        AlertActivity alert = opened(AlertActivity.class);
        assertTrue(TestServer.dialogShows("网络未连接，请检查网络设置"));
        TestServer.click(TestServer.dialog(), "确定");
        assertTrue(alert.isFinishing());
        // The callback receives the failure with the same code that picked the dialog.
        assertEquals(1002, failures.get(0).code);
    }
}
