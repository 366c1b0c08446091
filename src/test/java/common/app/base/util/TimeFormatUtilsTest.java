package common.app.base.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class TimeFormatUtilsTest {

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String hm(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    @Test
    public void chatTimeSeparatorByDay() {
        long today = startOfToday() + 60_000;
        assertEquals(hm(today), TimeFormatUtils.formatTime(today, false));

        long yesterday = startOfToday() - 12 * 3600_000L;
        assertEquals("昨天 " + hm(yesterday), TimeFormatUtils.formatTime(yesterday, false));
        assertEquals("昨天", TimeFormatUtils.formatTime(yesterday, true));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 5);
        long old = lastYear.getTimeInMillis();
        assertEquals(lastYear.get(Calendar.YEAR) + "年3月5日 " + hm(old), TimeFormatUtils.formatTime(old, false));
    }

    @Test
    public void playbackProgressRoundsToSeconds() {
        assertEquals(1, TimeFormatUtils.toSeconds(1499));
        assertEquals(2, TimeFormatUtils.toSeconds(1500));
        assertEquals(0, TimeFormatUtils.toSeconds(0));
    }
}
