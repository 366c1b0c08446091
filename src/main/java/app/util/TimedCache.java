/*
 * Process-wide map whose entries expire a set number of seconds after put. Time is measured on the
 * elapsed-realtime clock, so wall-clock changes do not affect it.
 */
package app.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存，每项在给定秒数后过期
 */
public final class TimedCache {

    private static final TimedCache instance = new TimedCache();

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Long> deadlines = new HashMap<>();

    public static TimedCache getInstance() {
        return instance;
    }

    public synchronized Object get(String key) {
        Long deadline = deadlines.get(key);
        // Expired entries are removed lazily here. With expiration 0, an entry is already expired
        // when it is put.
        if (deadline == null || SystemClock.elapsedRealtime() >= deadline) {
            values.remove(key);
            deadlines.remove(key);
            return null;
        }
        return values.get(key);
    }

    /**
     * @param expiration 有效期（秒）
     */
    public synchronized void put(String key, Object value, int expiration) {
        values.put(key, value);
        // Long arithmetic avoids int overflow: 60 s put at elapsed 5000 ms gives a deadline of
        // 65000.
        deadlines.put(key, SystemClock.elapsedRealtime() + expiration * 1000L);
    }

    public synchronized void clear() {
        values.clear();
        deadlines.clear();
    }
}
