/*
 * Events a SoundPlayer reports about one playback to its owner.
 */
package app.chat.audio;

public interface PlayerCallback {

    void onPrepared();

    void onStop();

    void onComplete();

    void onProgress(long currentProgress);

    void onError(String error);

}
