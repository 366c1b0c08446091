/*
 * Formats timestamps for chat display in the default time zone using Chinese date patterns, and
 * also offers a plain date-time format and a millisecond-to-second helper.
 */
package common.app.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天等处的时间显示
 */
public final class TimeFormatUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, where Sunday is 1.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 聊天时间：今天 HH:mm，昨天、本周星期几、今年 M月d日，更早 yyyy年M月d日；
     * abbreviate为true时，非今天的时间省略时分
     */
    public static String formatTime(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        String suffix = abbreviate ? "" : " " + hm;

        Calendar today = startOfDay(now);
        long dayMillis = 24L * 60 * 60 * 1000;
        // Anything at or after today's midnight, later dates included, shows only HH:mm.
        if (millis >= today.getTimeInMillis()) {
            return hm;
        }
        // Yesterday means the 24 hours before today's midnight.
        if (millis >= today.getTimeInMillis() - dayMillis) {
            return "昨天" + suffix;
        }
        Calendar weekStart = (Calendar) today.clone();
        // Days since Monday: Wednesday (4) gives (4+5)%7=2, Sunday (1) gives 6 and Monday gives 0,
        // so weekStart is this Monday's midnight.
        int fromMonday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        weekStart.add(Calendar.DAY_OF_MONTH, -fromMonday);
        if (millis >= weekStart.getTimeInMillis()) {
            return WEEK_DAYS[time.get(Calendar.DAY_OF_WEEK) - 1] + suffix;
        }
        // Times before this week but within the current year drop the year.
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(millis)) + suffix;
        }
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(millis)) + suffix;
    }

    /** 毫秒换算成秒，四舍五入 */
    public static long toSeconds(long millis) {
        // Rounds half up: 1500 ms gives 2 and 1499 ms gives 1.
        return Math.round(millis / 1000.0);
    }

    /** 完整日期时间 yyyy-MM-dd HH:mm */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
