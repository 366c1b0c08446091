/*
 * A playable audio item: its file path and a sameness test.
 */
package app.chat.audio;

public interface AudioSource {
    boolean isSameSource(AudioSource another);

    String getPath();
}
