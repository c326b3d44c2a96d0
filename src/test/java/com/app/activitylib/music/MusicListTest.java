/*
 * Checks MusicListActivity against the song list of the shared AppActivityManager. setUp fills
 * that list with two songs and turns autoPlay on; the activity shows them in its RecyclerView. A
 * row tap marks that song as playing. A row's action button removes the song from the list and
 * from the stored preference "select_song_list". The manager is a singleton, so setUp clears its
 * list first.
 */
package com.app.activitylib.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.music.bean.NativeSong;
import com.app.activitylib.music.ui.MusicListActivity;
import com.qualerex.chatplay.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The room's background-music playlist: a tap plays a song, its remove button takes it off for good. */
@RunWith(AppTestRunner.class)
public class MusicListTest {
    private final AppActivityManager manager = AppActivityManager.Holder.INSTANCE;

    /**
     * The name is used both as the song title and as the file name in the path.
     */
    private static NativeSong song(String name) {
        NativeSong song = new NativeSong();
        song.song = name;
        song.singer = "singer";
        song.path = "/sdcard/Music/" + name + ".mp3";
        return song;
    }

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        manager.songList.clear();
        manager.songList.add(song("first"));
        manager.songList.add(song("second"));
        manager.autoPlay = true;
    }

    /**
     * Lays the list out within fixed bounds so that rows exist, then returns the laid-out child at
     * that position.
     */
    private static View row(MusicListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.music_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    @Test
    public void tappingASongPlaysItAndRemovingOneKeepsTheRestStored() {
        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        row(activity, 1).performClick();
        // Only the tapped song is flagged as playing; the other one stays off.
        assertTrue(((NativeSong) manager.songList.get(1)).isPlay);
        assertFalse(((NativeSong) manager.songList.get(0)).isPlay);

        // Removing row 0 drops "first". The stored list is rewritten to keep only "second".
        row(activity, 0).findViewById(R.id.music_song_action).performClick();
        assertEquals(1, manager.songList.size());
        String stored = (String) ActivityPreferences.InstanceHolder.instance.getPreference("select_song_list", "");
        assertTrue(stored, stored.contains("second") && !stored.contains("first"));

        // Row 0 is now "second". Removing it empties the list, which shows the empty layout.
        row(activity, 0).findViewById(R.id.music_song_action).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_list_empty_layout).getVisibility());
    }
}
