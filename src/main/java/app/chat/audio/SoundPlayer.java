/*
 * Plays one audio file through a new MediaPlayer per play call and reports to a PlayerCallback.
 * Set the path and callback before play. Preparation is asynchronous; once prepared, playback
 * starts, onPrepared fires and a main-thread Handler polls the position. Completion, errors and
 * setup exceptions release the player before notifying, and a null mediaPlayer means idle.
 */
package app.chat.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 播放一个语音文件，事件通过PlayerCallback回调；播放中每500毫秒回报一次进度
 */
public class SoundPlayer {

    public static final int PROGRESS_INTERVAL = 500;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public String path;
    public PlayerCallback callback;

    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules only while playing, so the loop ends by itself after completion or
            // release.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (callback != null) {
                    callback.onProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public SoundPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public PlayerCallback getCallback() {
        return callback;
    }

    /**
     * @param streamType 音频流：AudioManager.STREAM_MUSIC（扬声器）或STREAM_VOICE_CALL（听筒）
     */
    public void play(int streamType) {
        // Drops any earlier player and its pending progress task, so repeated calls never leave
        // two players.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (callback != null) {
                    callback.onPrepared();
                }
                handler.post(progressTask);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                release();
                if (callback != null) {
                    callback.onComplete();
                }
            });
            // Returning true marks the error as handled, so the completion listener does not also
            // fire.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                if (callback != null) {
                    callback.onError("MediaPlayer error " + what + "/" + extra);
                }
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            if (callback != null) {
                // String.valueOf turns a null message into "null".
                callback.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    /** 手动停止，回调onStop */
    public void stop() {
        // Only an existing player triggers onStop, so stopping after completion reports nothing.
        if (mediaPlayer != null) {
            release();
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes seekTo and stop no-ops until the next play.
            mediaPlayer = null;
        }
    }
}
