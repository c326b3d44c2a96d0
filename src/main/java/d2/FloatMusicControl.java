package d2;

/**
 * The room screen's side of the music player: flag says what the floating music view shows.
 */
public interface FloatMusicControl {
    void controlFloatMusic(int flag);
}
