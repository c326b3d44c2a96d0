/*
 * Playback contract with readiness, prepare, start, pause, seek and stop, plus position and
 * duration as long values.
 */
package player;

public interface VideoPlayer {

    boolean isReady();

    void stopPlayback();

    void prepare();

    //MediaPlayer serve method
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(long position);

    void start();
}
