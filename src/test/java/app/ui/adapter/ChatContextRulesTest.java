/*
 * Checks which chat messages ChatContext marks to show a time: first for messages appended in
 * order, then for a page inserted at the front. The expected string has one character per message
 * in adapter order, T for marked and - for unmarked.
 */
package app.ui.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatContextRulesTest {

    private static IMMessage at(int elemType, long ms) {
        // Only the element type and the time in milliseconds vary; every other constructor
        // argument is fixed.
        return new IMMessage(null, false, "10001", elemType, ms, 2, null);
    }

    /** A message shows its time 5 minutes or more after the last timed one, a tip never; an older page times its first message afresh. */
    @Test
    public void timesShowFiveMinutesApart() {
        ChatContext adapter = new ChatContext(new ArrayList<>(), new ChatModel("10001"));
        // near is 1 ms short of five minutes after first, far is exactly five minutes after first,
        // tip has type 2, and soon is 299,999 ms after far.
        IMMessage first = at(1, 0), near = at(1, 299_999), far = at(3, 300_000), tip = at(2, 900_000), soon = at(1, 599_999);
        for (IMMessage m : Arrays.asList(first, near, far, tip, soon)) {
            adapter.addData(m);
        }
        IMMessage older = at(7, -900_000), older2 = at(1, -899_000);
        adapter.addData(0, Arrays.asList(older, older2));
        StringBuilder timed = new StringBuilder();
        for (IMMessage m : adapter.getData()) {
            timed.append(adapter.isMessageMarked(m) ? 'T' : '-');
        }
        // In order: older is T as the first message of the page; older2 is -; first is T, 899 s
        // after older2; near is -; far is T; tip is - as a tip; soon is -, under five minutes
        // after far.
        assertEquals("T-T-T--", timed.toString());
    }
}
