/*
 * Supplies device and locale values: the device id, brand and model, country and language. The id
 * and device info are cached in static fields after the first load. If the load methods were not
 * called earlier with a Context, the getters load these values lazily through AppContext.
 */
package io.mivorio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.AppContext;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备与地区信息，随每个请求上报
 */
public final class LocaleUtils {

    private static String did;
    private static String deviceInfo;

    /**
     * 设备id：ANDROID_ID，取不到时用首次生成并保存的随机id
     */
    public static void loadDeviceId(Context context) {
        // ANDROID_ID can be empty. In that case a 32-character hex UUID is created once and stored
        // under "device-id" in "app_prefs", so the id stays stable across launches.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("app_prefs", 0);
            id = prefs.getString("device-id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device-id", id).apply();
            }
        }
        did = id;
    }

    public static void loadDeviceInfo(Context context) {
        deviceInfo = Build.BRAND + " " + Build.MODEL;
    }

    public static String getDid() {
        // Loads the id only when an application context exists; before that the method returns
        // null.
        if (did == null && AppContext.getContext() != null) {
            loadDeviceId(AppContext.getContext());
        }
        return did;
    }

    public static String getDeviceInfo() {
        if (deviceInfo == null) {
            loadDeviceInfo(AppContext.getContext());
        }
        return deviceInfo;
    }

    /** 无广告标识时为空串 */
    public static String getIdfa() {
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 应用的语言代码：中文为"cn"，其他为系统语言代码
     */
    public static String getLanguage() {
        // Maps the language code "zh" to "cn" and passes every other code through unchanged, for
        // example "en" stays "en".
        String language = Locale.getDefault().getLanguage();
        return "zh".equals(language) ? "cn" : language;
    }
}
