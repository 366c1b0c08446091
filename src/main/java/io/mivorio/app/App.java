/*
 * Application subclass that keeps a static reference to itself for global context access. It also
 * does process-wide setup: the default refresh header and footer, the logger adapter and an
 * uncaught-exception handler.
 */
package io.mivorio.app;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.constant.AppConfig;
import app.image.CrashHandler;
import app.util.AppContext;

public class App extends Application {
    private static App instance;

    static {
        // These are set in a static initializer, so they are in place once the class loads, before
        // onCreate runs and before any SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this assignment has run.
        instance = this;
        AppContext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // All log calls are allowed or dropped together by AppConfig.debug, whatever their
                // priority or tag.
                return AppConfig.debug;
            }
        });
        // Replaces the default handler for uncaught exceptions on every thread that has no handler
        // of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }
}
