/*
 * Reads and writes booleans and ints in the "app_prefs" shared preferences through the application
 * context; LocaleUtils uses the same file for its stored device id. Writes use apply(), so reads
 * see the new value at once while the disk write happens later.
 */
package io.mivorio.app.util;

import android.content.SharedPreferences;

import app.util.AppContext;

/**
 * 简单配置项的SharedPreferences读写
 */
public final class PrefsUtil {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("app_prefs", 0);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }
}
