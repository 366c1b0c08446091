/*
 * Generic base for record stores. It holds what a subclass supplies: a StoreHelper, a
 * ThreadPolicy, and a RecordAdapter tied to a LogDbBase of the same record type. The constructor
 * also registers the process-wide ConfigStoreImpl in serviceMap. Loading, saving, clearing,
 * enabling and configuration are native, and the only abstract member is onLoaded, which takes a
 * List of records.
 */
package com.mobile.auth.store;

import android.content.Context;

import com.mobile.auth.log.RecordAdapter;
import com.mobile.auth.model.Record;
import com.mobile.auth.model.SdkConfig;
import com.mobile.auth.log.db.LogDbBase;
import com.mobile.auth.store.local.Cache;
import com.mobile.auth.store.local.ConfigStore;
import com.mobile.auth.store.local.ConfigStoreImpl;
import com.mobile.auth.timer.ThreadPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseStore<T extends Record> {
    public Context context;
    public StoreHelper<T> helper;
    public ThreadPolicy threadPolicy;
    public RecordAdapter<T, ? extends LogDbBase<T>> adapter;
    public boolean initialized;
    /**
     * Keyed by implementation class, so lookups must use the exact Class object that was stored.
     */
    public Map<Class, ConfigStore> serviceMap = new HashMap();
    public Cache cache;
    public Object lock = new Object();

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public BaseStore(Context context, StoreHelper<T> helper, RecordAdapter<T, ? extends LogDbBase<T>> adapter, ThreadPolicy policy) {
        this.context = context;
        this.helper = helper;
        this.adapter = adapter;
        this.threadPolicy = policy;
        // The entry is registered under ConfigStoreImpl.class, not the ConfigStore interface. A
        // lookup with ConfigStore.class finds nothing.
        ConfigStoreImpl impl = ConfigStoreImpl.getInstance(this.context);
        this.serviceMap.put(ConfigStoreImpl.class, impl);
    }

    public native void setEnabled(boolean enabled);

    public native boolean saveAll(List<T> records);

    public abstract void onLoaded(List<T> records);

    public native void load();

    public native void clear();

    public native void setConfig(SdkConfig config);

    public native boolean hasData();
}
