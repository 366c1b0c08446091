/*
 * Exercises ChatActivity end to end against TestServer's IM relay. Each test starts from a fresh
 * man paired both ways with seed user 10001, signs IM in, and opens the chat once the expected
 * history count and header are present; every opened activity is collected so close can pause,
 * stop and destroy it after the test. The peer's messages go through the relay with sends, and
 * what reached the peer is read back with relayed, newest first. Helpers row and menu find the
 * views a user would tap, and TestServer.tap and await drive clicks and wait on asynchronous
 * results.
 */
package io.mivorio.app.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.audio.ChatAudioPlayer;
import app.event.ChapterBean;
import app.event.HistoryBean;
import app.im.ImChatState;
import app.im.ImFileCache;
import app.im.ImSession;
import app.user.UserStore;
import app.util.storage.StorageDirs;
import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.map.LocationChooserActivity;
import io.mivorio.app.ui.map.ShowLocationActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import io.mivorio.app.ui.watchpicture.WatchMessagePictureActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a pairing (the seed user 10001) over the IM stand-in; the peer's side goes through the IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private UserInfo me, peer;
    /**
     * Controllers of every activity opened through open, kept so that close can tear each one down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pairAndSignIn() {
        me = TestServer.newUser(Sex.MAN);
        // Both users like each other, which makes the pair a match before the chat opens.
        TestServer.act(me, "10001", 1);
        TestServer.act("10001", me.getUserId(), 1);
        peer = TestServer.seedUser("10001");
    }

    @After
    public void close() {
        // Taking each controller through pause, stop and destroy runs the activities' teardown, so
        // no open screen survives into the next test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Every activity built here is recorded in opened, so tests should open screens through this
     * method to have them torn down.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Signs IM in (what the peer sent before is history then), and opens the chat once its history and header are in. */
    private ChatActivity openChat(int messages) {
        // Signing in before the chat opens is why earlier peer messages arrive as history rather
        // than as live messages.
        ImSession.login(me.getUserId(), me.getImToken(), null);
        TestServer.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        ChatActivity a = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("data", new ChatModel(peer.getUserId(), null, null, true)));
        // The wait needs both the exact message count and the header data, since they load
        // separately.
        TestServer.await(() -> a.messages.size() == messages && a.topView.getData() != null);
        return a;
    }

    private void peerSends(Object... message) {
        sends(peer, me, message);
    }

    private static void sends(UserInfo from, UserInfo to, Object... message) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments are read as key and value pairs, so an odd count would fail on the last key;
        // insertion order is kept by the LinkedHashMap.
        for (int i = 0; i < message.length; i += 2) {
            m.put((String) message[i], message[i + 1]);
        }
        TestServer.im(from, "send", "to", to.getUserId(), "message", m);
    }

    /** A small PNG picture. */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 3 ARGB_8888 bitmap compressed to PNG gives real image bytes for the tests that
        // decode or compare pictures.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The newest messages of the pair as the peer's side of the relay holds them. */
    private JsonArray relayed(int count) {
        // The relay history is read from the peer's side, so it shows only what actually reached
        // the peer.
        return TestServer.im(peer, "history", "peer", me.getUserId(), "count", count).getAsJsonArray();
    }

    private static View row(ChatActivity a, IMMessage m) {
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter position of the message is shifted by the header count, because the header
        // occupies the first positions of the RecyclerView.
        return a.mRvContent.findViewHolderForAdapterPosition(a.adapter.getItemPosition(m) + a.adapter.getHeaderLayoutCount()).itemView;
    }

    /** Picks the item of the title bar's menu sheet. */
    public static void menu(ChatActivity a, String item) {
        View more = null;
        // The last ImageButton among the title bar's touchables is taken as the menu button.
        for (View v : a.titleBar.getTouchables()) {
            more = v instanceof ImageButton ? v : more;
        }
        TestServer.tap(more);
        ArrayList<View> found = new ArrayList<>();
        TestServer.dialog().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // The text view found is inside the item; the walk goes up to the first ancestor tagged
        // with an Integer, which is the view that takes the tap.
        while (!(v.getTag() instanceof Integer)) {
            v = (View) v.getParent();
        }
        TestServer.tap(v);
    }

    /** The history and the pairing header (mutual like, the peer's name as title) load on open and are kept per user. */
    @Test
    public void openingAChatLoadsHistoryAndHeader() {
        peerSends("elemType", 1, "text", "你好呀");
        ChatActivity a = openChat(1);
        assertEquals("你好呀", a.messages.get(0).getTextElem().getText());
        // A received message row shows a non-empty time.
        assertFalse(((TextView) row(a, a.messages.get(0)).findViewById(R.id.tv_time)).getText().toString().isEmpty());
        assertEquals("小雨", a.titleBar.getTitleView().getText().toString());
        assertTrue(a.topView.mTvTitle.getText().toString().startsWith("我们互相喜欢了对方"));
        assertTrue(a.adapter.hasHeaderLayout());
        // The header data is also stored per peer in UserStore, so it can be read without the
        // screen.
        assertEquals("小雨", UserStore.getChatTop(peer.getUserId()).getFriendName());
    }

    /**
     * Counts HistoryBean and ChapterBean events together, so the test can check how many contact
     * list updates the sends posted.
     */
    public static class Contacts {
        public int changes;

        @Subscribe
        public void on(HistoryBean e) {
            changes++;
        }

        @Subscribe
        public void on(ChapterBean e) {
            changes++;
        }
    }

    /** A typed text goes to the peer with the offline push info; the first one of a pairing tells the contact lists. */
    @Test
    public void aTextIsSent() {
        ChatActivity a = openChat(0);
        // The send button stays hidden while the input is empty.
        assertEquals(View.GONE, a.mBtnSend.getVisibility());
        Contacts contacts = new Contacts();
        EventBus.getDefault().register(contacts);
        a.mEtMessage.setText("周末有空吗");
        TestServer.tap(a.mBtnSend);
        a.mEtMessage.setText("?");
        TestServer.tap(a.mBtnSend);
        // Unregistering before the assertions stops later events from changing the count.
        EventBus.getDefault().unregister(contacts);
        // Both sends together post two events in all across HistoryBean and ChapterBean.
        assertEquals(2, contacts.changes);
        TestServer.await(() -> a.messages.size() == 2 && a.messages.get(0).getStatus() == 2);
        TestServer.await(() -> a.messages.get(1).getStatus() == 2);
        // relayed returns newest first, so index 1 of two is the first text typed, while the
        // screen's list is oldest first.
        JsonObject sent = relayed(2).get(1).getAsJsonObject();
        assertEquals("周末有空吗", sent.get("text").getAsString());
        assertEquals("新消息", sent.get("pushTitle").getAsString());
        // pushExt is decoded from Base64 with flag 0, the library's default, and the JSON it holds
        // must carry dataType 10.
        assertTrue(new String(android.util.Base64.decode(sent.get("pushExt").getAsString(), 0)).contains("\"dataType\":10"));
        // The input is cleared after a send.
        assertEquals("", a.mEtMessage.getText().toString());
    }

    /** At most nine gallery pictures, then a camera picture, go up as image messages. */
    @Test
    public void picturesFromGalleryAndCameraAreSent() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        // Ten one-byte files exist, so it is the nine-picture cap that keeps the gallery pick at
        // nine; with the camera shot the total comes to ten.
        for (int i = 0; i < 10; i++) {
            Files.write(new File(gallery, "p" + i + ".png").toPath(), new byte[]{(byte) i});
        }
        System.setProperty("gallery.dir", gallery.toString());
        System.setProperty("camera.dir", TestServer.pictureDir());
        ChatActivity a = openChat(0);
        TestServer.tap(a.findViewById(R.id.iv_plus_photo));
        TestServer.tap(a.findViewById(R.id.iv_plus_video));
        TestServer.await(() -> a.messages.size() == 10 && a.messages.stream().allMatch(m -> m.getStatus() == 2));
        // Asking for 20 is more than were sent, so the size shows the full count of ten.
        JsonArray sent = relayed(20);
        assertEquals(10, sent.size());
        for (int i = 0; i < 10; i++) {
            // Every one of the ten relayed messages must carry elemType 3.
            assertEquals(3, sent.get(i).getAsJsonObject().get("elemType").getAsInt());
        }
    }

    /** The place picked in the location chooser is sent as a location message. */
    @Test
    public void aPickedPlaceIsSent() {
        ChatActivity a = openChat(0);
        TestServer.tap(a.findViewById(R.id.iv_plus_location));
        // The chooser is started for a result, so it is read from the for-result queue.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocationChooserActivity.class.getName(), chooser.getComponent().getClassName());
        PoiItem poi = new PoiItem(null, new LatLonPoint(39.99, 116.48), "望京SOHO", "阜通东大街");
        // receiveResult delivers RESULT_OK with the picked place as if the chooser had returned,
        // without running the chooser screen.
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().putExtra("data", poi));
        TestServer.await(() -> a.messages.size() == 1 && a.messages.get(0).getStatus() == 2);
        JsonObject sent = relayed(1).get(0).getAsJsonObject();
        assertEquals(7, sent.get("elemType").getAsInt());
        assertEquals("望京SOHO", sent.get("desc").getAsString());
        // A delta of 1e-9 checks that the coordinates pass through unchanged.
        assertEquals(39.99, sent.get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.48, sent.get("longitude").getAsDouble(), 1e-9);
    }

    /** A text that failed while IM was logged out shows the error mark; tapping it sends it again. */
    @Test
    public void aFailedMessageIsResent() {
        ChatActivity a = openChat(0);
        // Logging IM out before the send is what makes it fail.
        V2TIMManager.getInstance().logout(null);
        a.mEtMessage.setText("在吗");
        TestServer.tap(a.mBtnSend);
        // The test waits for status 3 on the failed send and, further on, status 2 once the resend
        // goes through.
        TestServer.await(() -> a.messages.size() == 1 && a.messages.get(0).getStatus() == 3);
        IMMessage failed = a.messages.get(0);
        View err = row(a, failed).findViewById(R.id.iv_err);
        assertEquals(View.VISIBLE, err.getVisibility());
        // the failure (not logged in) has logged IM in again
        TestServer.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // The same row's error mark triggers the resend.
        TestServer.tap(err);
        TestServer.await(() -> a.messages.size() == 1 && a.messages.get(0).getStatus() == 2);
        assertEquals("在吗", relayed(5).get(0).getAsJsonObject().get("text").getAsString());
        // Only one message reached the relay: the failed attempt never got there, and the resend
        // is not duplicated.
        assertEquals(1, relayed(5).size());
    }

    /** Pulling down loads the messages before the first shown one, oldest first, and then the header. */
    @Test
    public void olderMessagesLoadOnPull() {
        // Fifty-five messages go through the relay, more than the chat shows at first.
        for (int i = 0; i < 55; i++) {
            peerSends("elemType", 1, "text", "m" + i);
        }
        // Only the newest fifty load, so the first shown is m5, as 55 minus 50 leaves m0 to m4
        // behind.
        ChatActivity a = openChat(50);
        assertEquals("m5", a.messages.get(0).getTextElem().getText());
        // No header yet, since older messages remain to be loaded.
        assertFalse(a.adapter.hasHeaderLayout());
        // onRefresh is called directly instead of through a pull gesture.
        a.onRefresh(a.mRefreshView);
        TestServer.await(() -> a.messages.size() == 55);
        assertEquals("m0", a.messages.get(0).getTextElem().getText());
        assertEquals("m54", a.messages.get(54).getTextElem().getText());
        // The header appears once the oldest message is in the list.
        assertTrue(a.adapter.hasHeaderLayout());
    }

    /** A message arriving while the chat is open is appended and marked read; another user's message stays unread. */
    @Test
    public void aLiveMessageIsShownAndRead() {
        ChatActivity a = openChat(0);
        // While the chat is open, ImChatState records the peer as the current chat user.
        assertEquals(peer.getUserId(), ImChatState.currentChatUserId);
        UserInfo other = TestServer.seedUser("10002");
        // A message from another user arrives before the peer's, to show it is not added to this
        // chat.
        TestServer.imSend(other, me, "在吗");
        peerSends("elemType", 1, "text", "刚看到");
        TestServer.await(() -> a.messages.size() == 1);
        assertEquals("刚看到", a.messages.get(0).getTextElem().getText());
        // The peer's message is marked read on the peer's side of the relay once the screen shows
        // it.
        TestServer.await(() -> relayed(1).get(0).getAsJsonObject().get("read").getAsBoolean());
        // another user's message, not of this chat, stays unread
        assertFalse(TestServer.im(other, "history", "peer", me.getUserId(), "count", 1).getAsJsonArray()
                .get(0).getAsJsonObject().get("read").getAsBoolean());
    }

    /** The menu blocks the peer after the confirmation, then unblocks; a text while blocked fails, one after goes through. */
    @Test
    public void thePeerIsBlockedAndUnblocked() {
        ChatActivity a = openChat(0);
        menu(a, "加入黑名单");
        TestServer.click(TestServer.dialog(), "确定");
        // isBlack becomes true only after the server call, so the test waits for it.
        TestServer.await(() -> a.isBlack);
        assertTrue(TestServer.record(me).getAsJsonArray("blacks").toString().contains(peer.getUserId()));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        a.mEtMessage.setText("还在吗");
        TestServer.tap(a.mBtnSend);
        // A text sent while blocked ends in status 3.
        TestServer.await(() -> a.messages.size() == 1 && a.messages.get(0).getStatus() == 3);
        menu(a, "移出黑名单");
        TestServer.await(() -> !a.isBlack);
        assertEquals(0, TestServer.record(me).getAsJsonArray("blacks").size());
        // The stored header for the peer drops its blocked flag too.
        assertFalse(UserStore.getChatTop(peer.getUserId()).isBlack());
        a.mEtMessage.setText("我回来了");
        TestServer.tap(a.mBtnSend);
        TestServer.await(() -> a.messages.size() == 2 && a.messages.get(1).getStatus() == 2);
        assertEquals("我回来了", relayed(5).get(0).getAsJsonObject().get("text").getAsString());
        // Only the text after unblocking reached the peer; the one sent while blocked never did.
        assertEquals(1, relayed(5).size());
    }

    /** The peer's avatar opens the peer's profile. */
    @Test
    public void theAvatarOpensTheProfile() {
        peerSends("elemType", 1, "text", "hi");
        ChatActivity a = openChat(1);
        // The avatar of the received message's row is the tap target.
        TestServer.tap(row(a, a.messages.get(0)).findViewById(R.id.civ_photo));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserIndexActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen gets the peer's user id as its data extra.
        assertEquals(peer.getUserId(), next.getStringExtra("data"));
    }

    /** A received picture opens full screen, and a long press saves it into the pictures folder. */
    @Test
    public void aReceivedPictureIsShownAndSaved() throws Exception {
        // External storage is reported as mounted so the picture can be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] png = png();
        // TestServer.file gives the value used as the picture's url, and the size matches the 4 by
        // 3 PNG.
        peerSends("elemType", 3, "imageUrl", TestServer.file("pic.png", png), "imageWidth", 4, "imageHeight", 3);
        ChatActivity a = openChat(1);
        TestServer.tap(row(a, a.messages.get(0)));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchMessagePictureActivity.class.getName(), next.getComponent().getClassName());
        WatchMessagePictureActivity w = open(WatchMessagePictureActivity.class, next);
        // imageFile is set once the picture is at hand, so the long press only comes after it.
        TestServer.await(() -> w.imageFile != null);
        long t = android.os.SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no up, so holding it while the looper advances a second
        // turns into a long press.
        w.image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.click(TestServer.dialog(), "保存到手机");
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved file must hold exactly the bytes that were sent.
        assertTrue(java.util.Arrays.equals(png, Files.readAllBytes(new File(StorageDirs.getSaveDir() + "pic.png").toPath())));
    }

    /** A received place opens on the map with a marker. */
    @Test
    public void aReceivedPlaceShowsOnTheMap() {
        peerSends("elemType", 7, "desc", "国贸", "latitude", 39.909, "longitude", 116.461);
        ChatActivity a = openChat(1);
        TestServer.tap(row(a, a.messages.get(0)));
        Intent next = shadowOf(a).getNextStartedActivity();
        ShowLocationActivity s = open(ShowLocationActivity.class, next);
        // The first marker on the map carries the received coordinates and the place's description
        // as its title.
        LatLng at = s.mMapView.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(39.909, at.latitude, 1e-9);
        assertEquals(116.461, at.longitude, 1e-9);
        assertEquals("国贸", s.mMapView.getMap().getMapScreenMarkers().get(0).getTitle());
    }

    /** Tapping a received voice message downloads and plays it, and marks it listened to; the next unheard one follows. */
    @Test
    public void aReceivedVoiceMessagePlays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every data source reports a 3000 ms duration with no preparation delay, so the player
        // can finish a clip by the looper clock alone.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        peerSends("elemType", 4, "soundUrl", TestServer.file("v.amr", new byte[]{1, 2, 3}), "duration", 3);
        peerSends("elemType", 4, "soundUrl", TestServer.file("w.amr", new byte[]{4, 5, 6}), "duration", 3);
        ChatActivity a = openChat(2);
        IMMessage voice = a.messages.get(0), next = a.messages.get(1);
        // the next voice is in the sound cache already, unheard
        Files.write(ImFileCache.getSoundFile(next.getSoundElem().getUUID()).toPath(), new byte[]{4, 5, 6});
        View row = row(a, voice);
        // The unheard dot shows before playing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        TestServer.tap(row);
        ChatAudioPlayer player = ChatAudioPlayer.getInstance();
        // The test waits for player state 2 and then checks that the media player is playing the
        // tapped message.
        TestServer.await(() -> player.state == 2);
        assertTrue(player.getCurrentMessage().isTheSame(voice));
        assertTrue(player.player.mediaPlayer.isPlaying());
        assertTrue(voice.isUsed());
        // The dot goes away once the voice is marked used.
        assertEquals(View.GONE, row(a, voice).findViewById(R.id.iv_unread).getVisibility());
        // Four seconds pass the first clip's 3000 ms, so it ends and the next unheard voice
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.await(() -> player.state == 2 && player.getCurrentMessage().isTheSame(next));
        assertTrue(next.isUsed());
    }

    /** My own voice message shows on my side: its length before the voice mark, and no unheard dot. */
    @Test
    public void myVoiceMessageShowsOnMySide() {
        // The voice is sent from me, so it shows on my side.
        sends(me, peer, "elemType", 4, "soundUrl", TestServer.file("mine.amr", new byte[]{7}), "duration", 5);
        ChatActivity a = openChat(1);
        View row = row(a, a.messages.get(0));
        TextView duration = row.findViewById(R.id.tv_duration);
        // The duration of 5 shows as 5 followed by a double quote.
        assertEquals("5\"", duration.getText().toString());
        // Index 0 in its parent puts the length before the voice mark.
        assertEquals(0, ((android.view.ViewGroup) duration.getParent()).indexOfChild(duration));
        // My side's row has no unheard dot view at all.
        assertNull(row.findViewById(R.id.iv_unread));
    }

    /** My picture whose file is gone is fetched from the server; the screen recreated without its message closes. */
    @Test
    public void aSentPictureWhoseFileIsGoneIsFetched() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "mine.png").toPath(), png());
        System.setProperty("gallery.dir", gallery.toString());
        ChatActivity a = openChat(0);
        TestServer.tap(a.findViewById(R.id.iv_plus_photo));
        TestServer.await(() -> a.messages.size() == 1 && a.messages.get(0).getStatus() == 2);
        // Deleting the local file of the sent picture forces the viewer to fetch it from the
        // server.
        assertTrue(new File(a.messages.get(0).getImageElem().getPath()).delete());
        TestServer.tap(row(a, a.messages.get(0)));
        WatchMessagePictureActivity w = open(WatchMessagePictureActivity.class, shadowOf(a).getNextStartedActivity());
        // The wait needs the file to exist on disk, not only to be set.
        TestServer.await(() -> w.imageFile != null && w.imageFile.exists());

        // With the static message cleared and no extras in the intent, the viewer has nothing to
        // show and finishes on create.
        WatchMessagePictureActivity.message = null;
        Intent again = new Intent(RuntimeEnvironment.getApplication(), WatchMessagePictureActivity.class);
        assertTrue(open(WatchMessagePictureActivity.class, again).isFinishing());
    }

    /** The header counts the pairing window down each second, stopping at zero, and folds its info away and back. */
    @Test
    public void theHeaderCountsDownAndFolds() {
        ChatActivity a = openChat(0);
        TextView countdown = a.topView.pairTimeView;
        String before = countdown.getText().toString();
        // The fresh pairing starts at six days, 23 hours and 59 minutes, with only the seconds
        // left open by the pattern.
        assertTrue(before, before.matches("如果没有任何聊天，6天23:59:\\d\\d后此配对将会消失"));
        // Two seconds of looper time change the countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(before.equals(countdown.getText().toString()));
        TestServer.tap(a.topView.mTvCtrl);
        // 400 ms lets the fold finish before the label and visibility are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("展开", a.topView.mTvCtrl.getText().toString());
        assertEquals(View.GONE, a.topView.mLLInfo.getVisibility());
        TestServer.tap(a.topView.mTvCtrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("收起", a.topView.mTvCtrl.getText().toString());
        assertEquals(View.VISIBLE, a.topView.mLLInfo.getVisibility());
        // A last paired time of 0 puts the window in the past, and rebinding must show the
        // countdown stopped at zero rather than negative.
        a.topView.getData().setLastPairedTime(0);
        a.topView.bindData(a.topView.getData(), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("如果没有任何聊天，0天00:00:00后此配对将会消失", a.topView.pairTimeView.getText().toString());
        // The header's left image opens the peer's profile.
        TestServer.tap(a.topView.mIvLeft);
        assertEquals(UserIndexActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
