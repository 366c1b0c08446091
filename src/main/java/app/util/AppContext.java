/*
 * Keeps the application context and counts started activities to tell when the app enters or
 * leaves the foreground, notifying keyed listeners at each change. init must run before getContext
 * is used, or getContext returns null. Registering again with the same key replaces the earlier
 * listener.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局的Application Context，以及前后台切换监听
 */
public final class AppContext {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static Context context;
    private static int startedCount;
    /**
     * Insertion-ordered, so listeners are notified in the order they were registered.
     */
    private static final Map<Object, ForegroundListener> listeners = new LinkedHashMap<>();

    public static void init(Application application) {
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0 to 1 change fires. Going from activity A to B starts B before A
                // stops, so the count goes 1, 2, 1 and no background event occurs.
                if (startedCount++ == 0) {
                    // Iterating over a copy lets a listener add or remove listeners during the
                    // callback without a ConcurrentModificationException.
                    for (ForegroundListener l : new ArrayList<>(listeners.values())) {
                        l.onForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The positive check keeps the count from dropping below zero if a stop arrives
                // without a counted start.
                if (startedCount > 0 && --startedCount == 0) {
                    for (ForegroundListener l : new ArrayList<>(listeners.values())) {
                        l.onBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void addForegroundListener(Object key, ForegroundListener listener) {
        listeners.put(key, listener);
    }

    public static void removeForegroundListener(Object key) {
        listeners.remove(key);
    }
}
