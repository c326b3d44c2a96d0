package callback;

import com.app.activitylib.music.bean.NativeSong;

/**
 * Hears the add button of a local song in the song picker.
 */
public interface OnSongAddListener {
    void onSongAdd(NativeSong song);
}
