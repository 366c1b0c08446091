/*
 * Base for frame handlers that wraps a FaceTracker in a FaceModule session and hands camera frames
 * to the subclass's processFrame. submitFrame stores the frame and runs a FrameTask on the calling
 * thread, using the static pendingFrames counter as a gate; reset zeroes that counter and resets
 * the session. The constructor clears the shared LogHelper and seeds it with the device model, the
 * Android API level and a start timestamp.
 */
package face.liveness;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.facesdk.FaceTracker;

import com.baidu.idl.face.platform.common.LogHelper;
import com.baidu.idl.face.platform.decode.FaceModule;

public abstract class FrameProcessor {

    public FaceModule session;
    public byte[] frameData;
    public long startTime;
    public long lastFrameTime;
    /**
     * Static, so the gate is shared by every FrameProcessor instance, not kept per object.
     */
    public static volatile int pendingFrames;
    public volatile boolean running;
    public volatile boolean paused;
    public Handler handler;

    public FrameProcessor(FaceTracker tracker) {
        this.startTime = 0L;
        this.lastFrameTime = 0L;
        this.running = true;
        this.paused = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.session = new FaceModule(tracker);
        LogHelper.clear();
        LogHelper.addLog("ca", "Baidu-IDL-FaceSDK3.1.0.0");
        LogHelper.addLog("system", Build.VERSION.SDK_INT);
        LogHelper.addLog("version", "3.1.0.0");
        LogHelper.addLog("device", Build.MODEL + " " + Build.MANUFACTURER);
        LogHelper.addLog("stm", System.currentTimeMillis());
    }

    public abstract void processFrame(byte[] data);

    public static int decrementPending() {
        return --pendingFrames;
    }

    // Frames arriving while another one is pending are dropped.
    public void submitFrame(byte[] data) {
        if (pendingFrames > 0) {
            return;
        }
        this.frameData = data;
        new FrameTask().run();
        ++pendingFrames;
    }

    public void reset() {
        pendingFrames = 0;
        if (this.session != null) {
            this.session.reset();
        }
    }

    /**
     * Runs r on the main thread's looper, whichever thread calls this.
     */
    public void post(Runnable r) {
        if (this.handler != null) {
            this.handler.post(r);
        }
    }

    public class FrameTask implements Runnable {
        @Override
        public void run() {
            processFrame(frameData);
            decrementPending();
        }
    }
}
