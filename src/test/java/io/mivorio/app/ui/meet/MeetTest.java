/*
 * Robolectric tests of the Meet tab in MainActivity, run against the in-process TestServer. setUp
 * creates a fresh male user, stores a null meet batch and a current last-location time, and grants
 * fine location before any screen opens. Each test then calls meet(), which builds MainActivity,
 * keeps its controller in main and waits until the fragment holds meetData. The tests tap buttons
 * or card views, wait on server-backed state with TestServer.await, and read started screens
 * through opened(). tearDown closes main, so a test that never calls meet() leaves main null and
 * tearDown throws.
 */
package io.mivorio.app.ui.meet;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.browsedhistory.BrowsedHistoryActivity;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.personcenter.PersonCenterActivity;
import io.mivorio.app.weiget.MeetCardView;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetTest {
    private ActivityController<MainActivity> main;
    private UserInfo me;

    @Before
    public void setUp() {
        TestServer.get();
        me = TestServer.newUser(Sex.MAN);
        UserStore.saveMeet(null);
        UserStore.saveLastLocation(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Stores the controller for tearDown and blocks until meetFragment has loaded meetData, so
     * callers can read recommends and the card stack right away.
     */
    private MeetFragment meet() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MeetFragment f = main.get().meetFragment;
        TestServer.await(() -> f.meetData != null);
        return f;
    }

    /**
     * The cast throws ClassCastException if the top of the stack is not a MeetCardView.
     */
    private static MeetCardView top(MeetFragment f) {
        return (MeetCardView) f.mCardView.getTopView();
    }

    private static void tap(MeetFragment f, int id) {
        TestServer.tap(f.getView().findViewById(id));
    }

    /** Lets the like and card animations finish. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Polls the application's queue of started activities until an intent appears.
     * getNextStartedActivity removes the intent it returns, so the one-element array keeps the one
     * the lambda took instead of asking the queue a second time.
     */
    private static String opened() {
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void todaysRecommendationsShowAsCards() {
        MeetFragment f = meet();
        // The expected name, three about-me tags, two answered questions, a visible auth row and
        // an empty WeChat placeholder all describe the first recommendation that TestServer gives
        // this new user.
        MeetCardView card = top(f);
        assertEquals(View.VISIBLE, f.mGroupCtrl.getVisibility());
        assertEquals("小雨", card.mTvName.getText().toString());
        assertEquals(3, card.mTagAboutMe.getChildCount());
        assertEquals(2, card.qaViews.size());
        assertEquals(View.VISIBLE, card.mClAuth.getVisibility());
        assertEquals(View.VISIBLE, card.wechatView.mTvNull.getVisibility());
    }

    @Test
    public void emptyBatchShowsCountsAndReloadsWhenTheCountdownEnds() {
        // With every candidate disliked the batch comes back empty, so the fragment shows the
        // summary group and hides the card controls.
        TestServer.dislikeAll(me);
        MeetFragment f = meet();
        assertEquals(View.VISIBLE, f.mGroupContent.getVisibility());
        assertEquals(View.GONE, f.mGroupCtrl.getVisibility());
        assertEquals("今天喜欢了0人，超级喜欢了0人", f.mTvText2.getText().toString());
        assertTrue(f.mTvNextTime.getText().toString().matches("距离下次推荐还有 \\d+:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, f.mBtnEditInfo.getVisibility()); // a bare profile is under 80%
        // Keeps the first batch object so the reload can be detected by identity, not by equals.
        Object first = f.meetData;
        // A 2-second countdown, with the main looper idled for 3 seconds, runs to zero. The test
        // then waits until meetData is a different object, which shows that the end of the
        // countdown fetched a new batch.
        f.mTvNextTime.startCountDown(R.string.meet_next_update, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.await(() -> f.meetData != first);
    }

    @Test
    public void dislikeMovesOnAndAMutualLikeRevealsThePair() {
        MeetFragment f = meet();
        // Keeps the first two ids so the test can check that the list moves on.
        String first = f.recommends.get(0).getId(), second = f.recommends.get(1).getId();
        tap(f, R.id.iv_dislike);
        // A dislike drops the front card, so the second id moves to index 0.
        TestServer.await(() -> f.recommends.get(0).getId().equals(second));
        animate();
        // Records an action from the now-front candidate toward this user before the like is
        // tapped, so the like below is mutual.
        TestServer.act(second, me.getUserId(), 1);
        tap(f, R.id.iv_like);
        MeetCardView card = top(f);
        // The pair reveal shows on the top card, and the like and dislike controls are hidden
        // while it is up.
        TestServer.await(() -> card.mPairedView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.mGroupCtrl.getVisibility());
        animate();
        TestServer.tap(card.mPairedView.findViewById(R.id.btn_send_msg));
        assertEquals(ChatActivity.class.getName(), opened());
        // After the chat opens, the front card is neither of the two cards seen before.
        assertNotEquals(second, f.recommends.get(0).getId());
        assertNotEquals(first, f.recommends.get(0).getId());
    }

    @Test
    public void superLikeAfterTheConfirmOpensTheChat() {
        MeetFragment f = meet();
        String liked = f.recommends.get(0).getId();
        tap(f, R.id.iv_super_like);
        // The super like asks for confirmation first, and the chat opens only after "确定" is
        // clicked.
        TestServer.await(() -> TestServer.dialogShows("确定"));
        TestServer.click(TestServer.dialog(), "确定");
        assertEquals(ChatActivity.class.getName(), opened());
        assertEquals(0, TestServer.record(me).get("superLikes").getAsInt());
        assertNotEquals(liked, f.recommends.get(0).getId());
    }

    @Test
    public void withNoSuperLikeLeftAPaidOrderBuysOne() throws Exception {
        // With zero super likes left, the tap shows the used-up dialog instead of the plain
        // confirmation.
        TestServer.superLikes(me, 0);
        MeetFragment f = meet();
        // Sets PayTask's static paidForTests flag through reflection. The finally block sets it
        // back so the flag cannot leak into later tests in the same JVM.
        Field paid = PayTask.class.getDeclaredField("paidForTests");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            tap(f, R.id.iv_super_like);
            TestServer.await(() -> TestServer.dialogShows("今日次数已用完"));
            TestServer.click(TestServer.dialog(), "确定");
            assertEquals(ChatActivity.class.getName(), opened());
        } finally {
            paid.set(null, false);
        }
        // The count still reads 0 after the chat opens.
        assertEquals(0, TestServer.record(me).get("superLikes").getAsInt());
    }

    @Test
    public void theWechatRowRevealsTheIdByASuperLikeAndCopiesIt() {
        MeetFragment f = meet();
        MeetCardView card = top(f);
        // Tapping the empty WeChat placeholder asks for confirmation. Confirming shows the id in
        // mTvA, and tapping the id copies it to the system clipboard.
        TestServer.tap(card.wechatView.mTvNull);
        TestServer.await(() -> TestServer.dialogShows("确定"));
        TestServer.click(TestServer.dialog(), "确定");
        TestServer.await(() -> card.wechatView.mTvA.getVisibility() == View.VISIBLE);
        assertEquals("xiaoyu_96", card.wechatView.mTvA.getText().toString());
        TestServer.tap(card.wechatView.mTvA);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaoyu_96", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void buttonsOpenWhoViewedMeAndEditProfile() {
        MeetFragment f = meet();
        // opened() takes each intent off the queue, so the second check sees the edit-profile
        // intent and not the who-viewed-me one.
        tap(f, R.id.btn_looked);
        assertEquals(BrowsedHistoryActivity.class.getName(), opened());
        tap(f, R.id.btn_edit_info);
        assertEquals(PersonCenterActivity.class.getName(), opened());
    }
}
