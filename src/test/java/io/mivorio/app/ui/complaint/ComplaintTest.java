/*
 * Robolectric tests of the complaint screen against the stub TestServer. One test reaches the
 * screen from the chat menu, checks that the peer's id travels in the started intent's "uid"
 * extra, adds a photo and submits with text. The other test opens the screen directly and submits
 * with nothing filled in. TestServer's tap and await drive the UI and wait for the asynchronous
 * server replies.
 */
package io.mivorio.app.ui.complaint;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.chat.ChatTest;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    private static ComplaintActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests touch them.
        return Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
    }

    /** The chat menu's report opens this screen for the peer; text and a photo (OSS complaint/) are submitted, then it closes. */
    @Test
    public void thePeerIsReportedWithAPhoto() {
        TestServer.newUser(Sex.MAN);
        // The ChatModel built from "10002" makes that user the chat's peer, and the same id must
        // come back as the complaint intent's "uid".
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("data", new ChatModel("10002"))).setup();
        ChatActivity chat = c.get();
        ChatTest.menu(chat, "投诉");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals("10002", next.getStringExtra("uid"));
        // The chat activity is torn down before the complaint screen is built, so only one screen
        // is live while the report runs.
        c.pause().stop().destroy();

        // The property must be set before the activity is built, because it points at TestServer's
        // picture folder.
        System.setProperty("gallery.dir", TestServer.pictureDir());
        ComplaintActivity a = open(next);
        // Draining the main looper runs work queued during setup, so the photo grid's first cell
        // exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(a.mRvPhoto.getChildAt(0));
        // The grid grows from one child to two once a photo is added: the uploaded photo plus one
        // other cell.
        TestServer.await(() -> a.photos.size() == 1 && a.mRvPhoto.getChildCount() == 2);
        assertTrue(a.photos.get(0).getObjectKey().contains("/complaint/"));
        a.mEtContent.setText("发广告");
        TestServer.tap(a.findViewById(R.id.btn_submit));
        // The screen finishes only after the server accepts the report, so the test waits for it
        // rather than checking at once.
        TestServer.await(a::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    /** The server's refusal (here: nothing written) is shown and the screen stays. */
    @Test
    public void aRefusedReportStaysOpen() {
        TestServer.newUser(Sex.MAN);
        ComplaintActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("uid", "10002"));
        // Submitting with neither text nor photo is what the server refuses here.
        TestServer.tap(a.findViewById(R.id.btn_submit));
        // Any toast means the refusal came back, and only then can the test check that the screen
        // did not finish.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(a.isFinishing());
    }
}
