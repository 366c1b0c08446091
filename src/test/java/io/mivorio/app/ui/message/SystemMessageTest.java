/*
 * Robolectric test of paging in SystemMessageActivity. A new user starts with one welcome message
 * from TestServer, and 21 more are added, 22 in all. The first page of 20 is therefore full and
 * load-more brings the remaining 2. The RecyclerView is measured and laid out by hand so its first
 * row exists and can be read.
 */
package io.mivorio.app.ui.message;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static stub.server.TestServer.await;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    /** The first page of 20 loads on opening, newest first, HTML shown as text with its time; load-more appends page 2. */
    @Test
    public void loadsPagesOf20AndAppends() {
        UserInfo u = TestServer.newUser(Sex.MAN); // the welcome message
        // Message i carries the text 消息i in bold, so the newest message, 消息20, is expected at the
        // top.
        String[] more = new String[21];
        for (int i = 0; i < more.length; i++) {
            more[i] = "<b>消息" + i + "</b>";
        }
        TestServer.systemMessages(u, more);
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        await(() -> screen.messages.size() == 20);
        // An exact 1080 by 1920 measure and layout binds rows, so getChildAt(0) returns the first
        // row, which shows the tags stripped.
        screen.mRvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.mRvContent.layout(0, 0, 1080, 1920);
        View row = screen.mRvContent.getChildAt(0);
        assertEquals("消息20", ((TextView) row.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(screen.messages.get(0).getTime(), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        screen.onLoadMore(screen.mRefreshView);
        await(() -> screen.messages.size() == 22);
        // Stored content keeps the raw HTML, so the tags are stripped before comparing. Index 1
        // holds 消息19 because the list is newest first.
        assertEquals("消息19", screen.messages.get(1).getContent().replaceAll("<[^>]*>", ""));
        assertEquals(2, screen.pageNo);
    }
}
