package listener;

import adapter.MusicListAdapter;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.music.bean.NativeSong;
import com.app.activitylib.music.ui.MusicListActivity;

/** A tap on a song of the playlist screen plays that song. */
public final class SongItemListener implements MusicListAdapter.OnSongClickListener {
    public final MusicListActivity activity;

    public SongItemListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongClick(NativeSong song) {
        AppActivityManager.Holder.INSTANCE.playSong(song);
    }
}
