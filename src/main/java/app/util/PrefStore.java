/*
 * Process-wide object store. Values are Java-serialized, Base64-encoded and written to the private
 * "pref_store" SharedPreferences, and a map caches what was written or read. put, get, remove and
 * clear are synchronized on the singleton. AppContext.init must have run, because each call
 * fetches the preferences through its context.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象存储：序列化后存入SharedPreferences，重启后仍在，并带内存缓存
 */
public final class PrefStore {

    private static final PrefStore instance = new PrefStore();

    private final Map<String, Object> cache = new HashMap<>();

    public static PrefStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("pref_store", Context.MODE_PRIVATE);
    }

    public synchronized void put(String key, Serializable value) {
        // Storing null deletes the key, so the cache never holds a null value.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the string on one line. apply writes in the background, while the
            // cache makes the value visible at once.
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
            cache.put(key, value);
        } catch (Exception e) {
            // If serialization fails, nothing is written and any earlier value stays.
            Logger.debug(e);
        }
    }

    public synchronized Object get(String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            cache.put(key, value);
            return value;
        } catch (Exception e) {
            // Corrupt or incompatible data is logged, returned as null and left uncached.
            Logger.debug(e);
            return null;
        }
    }

    public Object getOrDefault(String key, Object def) {
        Object value = get(key);
        return value != null ? value : def;
    }

    public synchronized void remove(String key) {
        cache.remove(key);
        prefs().edit().remove(key).apply();
    }

    public synchronized void clear() {
        cache.clear();
        prefs().edit().clear().apply();
    }
}
