/*
 * Adds pause, resume, stop, video-size and info callbacks to PlaybackListener.
 */
package player;

public interface FullPlaybackListener extends PlaybackListener {
    void onPause();
    void onResume();
    void onStop();
    void onVideoSizeChanged();
    void onInfo();
}
