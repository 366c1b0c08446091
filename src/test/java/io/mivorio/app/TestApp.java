package io.mivorio.app;

import stub.server.TestServer;

/**
 * Robolectric takes a class named Test + the manifest's Application in its place: this one starts the
 * REST stand-in first, so api.base.url is set before anything of the app makes its ApiClient. The app's
 * crash handler ends the process, so the test JVM keeps its own.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        TestServer.get();
        Thread.UncaughtExceptionHandler own = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(own);
    }
}
