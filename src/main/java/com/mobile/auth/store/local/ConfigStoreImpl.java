/*
 * Holds one SdkConfig, which the constructor reads from ConfigProvider for the given context.
 * Every instance method is native and synchronized on the object, so setting, saving, clearing and
 * the isEnabled check never run at the same time on one instance.
 */
package com.mobile.auth.store.local;

import android.content.Context;

import com.mobile.auth.model.SdkConfig;
import com.mobile.auth.config.ConfigProvider;

public class ConfigStoreImpl implements ConfigStore {
    public static volatile ConfigStoreImpl instance;
    public SdkConfig config;
    public Context context;

    public native synchronized void setConfig(SdkConfig config);

    @Override
    public native synchronized boolean isEnabled();

    public native synchronized void save();

    public native synchronized void clear();

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public ConfigStoreImpl(Context context) {
        this.context = context;
        this.config = ConfigProvider.getConfig(this.context);
    }

    public static native ConfigStoreImpl getInstance(Context context);
}
