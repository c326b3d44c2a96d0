package listener;

import adapter.MusicListAdapter;

import com.app.activitylib.music.bean.NativeSong;
import com.app.activitylib.music.ui.MusicListActivity;

/** The remove button of a song of the playlist screen takes it off the list. */
public final class SongRemoveListener implements MusicListAdapter.OnSongRemoveListener {
    public final MusicListActivity activity;

    public SongRemoveListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongRemove(NativeSong song) {
        activity.removeSong(song);
    }
}
