/*
 * Robolectric test of CountDownTextView: it starts a count and attaches the view late. It then
 * advances the main looper's clock and counts how often the timeout listener runs and what text it
 * shows.
 */
package io.mivorio.app.weiget;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.mivorio.app.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    @Test
    public void ticksWhileAttachedTimesOutOnceAndStopsWhenDetached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CountDownTextView view = new CountDownTextView(activity);
        // One-element arrays let the listener lambda change the counts.
        int[] timeouts = {0};
        String[] shown = {null};
        view.setTimeoutListener(() -> {
            timeouts[0]++;
            shown[0] = view.getText().toString();
        });
        view.startCountDown(R.string.meet_next_update, 2);
        root.addView(view); // attached after the start, as the Meet tab's view is
        // Five seconds pass the two-second count, yet the listener runs only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, timeouts[0]);
        assertEquals("距离下次推荐还有 0:00:00", shown[0]);

        // A zero-second count still times out, once.
        view.startCountDown(R.string.meet_next_update, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, timeouts[0]);

        view.startCountDown(R.string.meet_next_update, 2);
        // The view is detached before the two seconds end, so no further timeout follows.
        root.removeView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, timeouts[0]);
    }
}
