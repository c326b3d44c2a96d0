/*
 * Callbacks for prepared, completion, error, buffering and seek-complete events, none taking
 * arguments.
 */
package player;

public interface PlaybackListener {
    void onPrepared();
    void onCompletion();
    void onError();
    void onBufferingUpdate();
    void onSeekComplete();
}
