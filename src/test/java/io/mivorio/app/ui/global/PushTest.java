package io.mivorio.app.ui.global;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.ImPushData;
import io.mivorio.app.data.model.PushModel;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.message.SystemMessageActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Kept so each test can pause and resume the same main screen after the push is handled.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void openHome() {
        // The user is created with no sex given.
        TestServer.newUser(null);
        UserStore.saveLastLocation(System.currentTimeMillis());
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A tapped push with chat data opens the chat tab and the chat with that user once home resumes. */
    @Test
    public void pushDataOpensTheChat() {
        // A PushModel of type 10 wrapping IM push data for user 20001 and a nickname. The chat
        // intent must carry both back.
        Intent push = new Intent().putExtra("push_data", new PushModel<>(10, new ImPushData("20001", "小美", null)));
        Robolectric.buildActivity(PushHandlerActivity.class, push).setup();
        // The push is only acted on when main resumes, so without this cycle no chat would be
        // started.
        main.pause().resume();
        assertEquals(R.id.navigation_chat, main.get().mNavView.getSelectedItemId());
        ChatModel chat = (ChatModel) started(ChatActivity.class).getSerializableExtra("data");
        assertEquals("20001", chat.getUid());
        assertEquals("小美", chat.getNickName());
    }

    /** A push link's dataType 3 opens the system messages, 2 the auth list as in registration. */
    @Test
    public void pushLinkActionsOpenTheirScreens() {
        Robolectric.buildActivity(PushHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://push?dataType=3"))).setup();
        main.pause().resume();
        started(SystemMessageActivity.class);
        Robolectric.buildActivity(PushHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://push?dataType=2"))).setup();
        main.pause().resume();
        // The auth list opens with isReg true.
        assertTrue(started(AuthListActivity.class).getBooleanExtra("isReg", false));
    }

    /**
     * Takes started intents from main in order and returns the first one for the given screen.
     * Intents ahead of it are dropped, and an AssertionError is thrown once the queue is empty.
     */
    private Intent started(Class<?> screen) {
        for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }
}
