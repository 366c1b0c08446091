/*
 * Runs a task on its own HandlerThread. The constructor starts the thread, marks the timer running
 * and at once posts message 1 to a handler on that thread's looper. Message handling, start, stop,
 * reset and isRunning are native.
 */
package com.mobile.auth.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public class CountdownTimer {
    public volatile boolean running;
    public Handler handler;
    public HandlerThread thread;
    public Runnable task;
    public static AtomicInteger threadCounter;
    public long delayMillis = 500L;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
        threadCounter = new AtomicInteger();
    }

    public CountdownTimer(long delayMillis, Runnable task) {
        // A zero or negative delay keeps the default. For example, new CountdownTimer(0, r) leaves
        // delayMillis at 500.
        if (delayMillis > 0L) {
            this.delayMillis = delayMillis;
        }

        // With a null task, no thread or handler is created and running stays false.
        if (task != null) {
            this.task = task;
            // The shared counter gives each timer thread a distinct name: TimeThread0, then
            // TimeThread1, and so on.
            this.thread = new HandlerThread("TimeThread" + threadCounter.getAndAdd(1));
            // The thread is started before getLooper is called, since getLooper returns null for
            // an unstarted thread.
            this.thread.start();
            this.running = true;
            this.handler = new Handler(this.thread.getLooper()) {
                @Override
                public native void handleMessage(Message msg);

                static {
                    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
                }
            };
            this.handler.obtainMessage(1).sendToTarget();
        }

    }

    public native boolean isRunning();

    public native void start();

    public native void stop();

    public native void reset();
}
