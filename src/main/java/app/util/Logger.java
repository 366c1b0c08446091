/*
 * Writes debug-level log lines only while AppConfig.debug is true. debug uses the fixed tag "App"
 * and accepts any object, null included.
 */
package app.util;

import android.util.Log;

import app.constant.AppConfig;

/**
 * 调试模式下才输出的日志
 */
public final class Logger {

    public static void debug(Object obj) {
        if (AppConfig.debug) {
            Log.d("App", String.valueOf(obj));
        }
    }

    public static void log(String tag, String msg) {
        if (AppConfig.debug) {
            Log.d(tag, msg);
        }
    }
}
