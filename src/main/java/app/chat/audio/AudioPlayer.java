/*
 * Drives playback of one audio source at a time through a SoundPlayer and reports start, progress
 * and finish to a PlayListener. playAvailable stops any active playback and builds a fresh
 * SoundPlayer. It then lets the subclass attach its callback through startPlaying and posts
 * playRunnable after a delay. state moves to 1 there and to 2 when the callback sees onPrepared.
 * Each PlayCallback acts only while its player is still the shared player field, so releasePlayer,
 * which nulls that field, silences every older callback; a natural completion can be followed by a
 * short end tip sound.
 */
package app.chat.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import io.mivorio.app.R;

import com.orhanobut.logger.Logger;

/**
 * T is the tag type that startPlayback hands on to startPlaybackAt.
 */
public abstract class AudioPlayer<T> {

    /**
     * The player for the current playback; null when idle, and compared by identity in
     * PlayCallback.isCurrent to drop events from replaced players.
     */
    public SoundPlayer player;
    public AudioSource source;
    public int streamType;

    public interface PlayListener {
        void onStart(AudioSource source);
        void onProgress(AudioSource source, long time);
        void onFinish(AudioSource source);
    }

    // 0 空闲，1 已开始准备播放，2 播放中
    public int state;
    /**
     * Read only by getStreamTypeForMode, so changing it affects the next startPlayback, not a
     * playback already running.
     */
    public boolean earpieceMode = false;
    public PlayListener listener;
    public long seekPosition;
    public boolean seekPending = false;
    public MediaPlayer endTipPlayer = null;
    public boolean endTipEnabled = false;

    /**
     * Bound to the looper of the thread that constructs this object, so playRunnable runs on that
     * thread.
     */
    public Handler handler = new Handler();

    public Runnable playRunnable = new Runnable() {

        @Override
        public void run() {
            // The player can be released between posting and running, so a late run only logs and
            // returns.
            if (player == null) {
                Logger.e("playRunnable run when currentAudioPlayer == null");
                return;
            }

            player.play(streamType);
        }
    };

    public Context context;

    public AudioPlayer(Context context, boolean endTipEnabled) {
        this.context = context;
        this.endTipEnabled = endTipEnabled;
    }

    /**
     * Bridges one SoundPlayer's events to the owning AudioPlayer; keeps its own listener
     * reference, which the outer setListener replaces while playback is active.
     */
    public class PlayCallback implements PlayerCallback {

        public AudioSource source;
        public SoundPlayer player;
        public PlayListener listener;

        public PlayCallback(SoundPlayer player, AudioSource source) {
            this.player = player;
            this.source = source;
        }

        public void setListener(PlayListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrepared() {
            if (!isCurrent()) {
                return;
            }

            // Playback counts as running only from here; a pending seek is applied once, now that
            // the player is prepared.
            state = 2;
            if (seekPending) {
                seekPending = false;
                player.seekTo((int) seekPosition);
            }
        }

        @Override
        public void onStop() {
            if (!isCurrent()) {
                return;
            }

            // Releasing nulls the shared player first, so any further events from this player fail
            // isCurrent.
            releasePlayer(source);

            if (listener != null) {
                listener.onFinish(AudioPlayer.this.source);
            }
        }

        @Override
        public void onProgress(long currentProgress) {
            if (!isCurrent()) {
                return;
            }

            if (listener != null) {
                listener.onProgress(source, currentProgress);
            }
        }

        @Override
        public void onError(String error) {
            if (!isCurrent()) {
                return;
            }

            releasePlayer(source);

            if (listener != null) {
                listener.onFinish(AudioPlayer.this.source);
            }
        }

        @Override
        public void onComplete() {
            if (!isCurrent()) {
                return;
            }

            releasePlayer(source);

            if (listener != null) {
                listener.onFinish(AudioPlayer.this.source);
            }

            // The end tip follows only a natural completion, never a stop or error.
            playEndTip();
        }

        public boolean isCurrent() {
            return AudioPlayer.this.player == player;
        }
    }

    /**
     * State 1 counts as active so a delayed start can still be stopped or replaced before it
     * fires.
     */
    public boolean isActive() {
        return player != null &&
                (state == 2 ||
                        state == 1);
    }

    /**
     * Becomes streamType, which is passed to SoundPlayer.play: 0 in earpieceMode, 3 otherwise.
     */
    public int getStreamTypeForMode() {
        if (earpieceMode) {
            return AudioManager.STREAM_VOICE_CALL;
        } else {
            return AudioManager.STREAM_MUSIC;
        }
    }

    public void playEndTip() {
        if (!endTipEnabled) return;

        // Each call creates a new MediaPlayer from the bundled resource, which the completion
        // listener releases.
        endTipPlayer = MediaPlayer.create(context, R.raw.audio_end_tip);
        endTipPlayer.setLooping(false);
        endTipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        endTipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // A newer tip may already sit in the field, so only the finished instance is
                // cleared.
                if (endTipPlayer == mp) {
                    endTipPlayer = null;
                }
            }
        });

        endTipPlayer.start();
    }

    public void stop() {
        // While playing, the stop goes to the SoundPlayer; while still waiting on the delayed
        // start, the posted run is cancelled, the player released and onFinish sent here directly.
        // In state 0 nothing happens.
        if (state == 2) {
            player.stop();
            state = 0;
        } else if (state == 1) {
            handler.removeCallbacks(playRunnable);
            releasePlayer(source);
            if (listener != null) {
                listener.onFinish(source);
            }
        }
    }

    public int getStreamType() {
        return streamType;
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
        if (isActive()) {
            // Also swap the live callback's listener so progress and finish of the running
            // playback reach the new listener.
            PlayCallback callback = (PlayCallback) player.getCallback();
            if (callback != null) {
                callback.setListener(listener);
            }
        }
    }

    public PlayListener getListener() {
        return listener;
    }

    public boolean playAvailable(AudioSource source, PlayListener listener, int streamType,
                                 boolean immediatelyPlay, long seekPlay) {
        // Only an empty path is rejected; whether the file exists is not checked here.
        String path = source.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isActive()) {
            stop();
            // Asking for the source that is already active works as a toggle: it is stopped and
            // nothing new starts, so tapping a playing message a second time stops it.
            if (this.source.isSameSource(source)) {
                return false;
            }
        }

        state = 0;
        this.source = source;

        // 初始化播放器
        player = new SoundPlayer(context);
        player.setDataSource(path);

        // 设置监听回调
        startPlaying(this.source, listener);

        this.streamType = streamType;

        // The last argument is the delay in milliseconds before play is called; 0 posts it for the
        // next pass of the looper.
        handler.postDelayed(playRunnable, seekPlay);

        // state becomes 1 before onStart, so a listener calling isActive there sees true.
        state = 1;
        if (listener != null) {
            listener.onStart(this.source);
        }
        return true;
    }

    /**
     * Subclasses must install a PlayCallback on player here; it runs after player is created and
     * before the delayed start.
     */
    public abstract void startPlaying(AudioSource source, PlayListener listener);

    public void releasePlayer(AudioSource source) {
        // Clearing the field makes every callback of this player fail isCurrent, and state returns
        // to idle.
        player.setCallback(null);
        player = null;
        state = 0;
    }

    /**
     * The stream is picked from earpieceMode at call time.
     */
    public void startPlayback(long seek, T tag, PlayListener listener) {
        startPlaybackAt(seek, tag, listener, getStreamTypeForMode());
    }

    public abstract void startPlaybackAt(long seek, T tag, PlayListener listener, int streamType);
}
