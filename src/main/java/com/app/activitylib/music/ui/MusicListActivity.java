/*
 * Shows and edits the playlist that AppActivityManager keeps as its song list. It registers with
 * the EventBus when views are set up and unregisters in onDestroy, so NativeSong events posted by
 * the add screen redraw this list while it is open. The add and empty-add buttons open the add
 * screen. Removing a song saves the remaining list as JSON and hands both the list and the removed
 * song to the music popup. Every change ends in updateEmptyState, which shows either the list or
 * the empty layout.
 */
package com.app.activitylib.music.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.MusicListAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.ManagerRef;
import com.app.activitylib.R;
import com.app.activitylib.music.bean.NativeSong;
import com.dallavan.match.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import kotlin.reflect.AppHelpers;

import listener.SongItemListener;
import listener.SongRemoveListener;

import music.MusicPopupWindow;

import org.greenrobot.eventbus.ThreadMode;

public class MusicListActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0x0;
    public ImageView backButton;
    public TextView addButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyAddButton;
    public MusicListAdapter adapter;
    /**
     * The manager's list itself, not a copy, so songs added by the add screen are already here
     * when a refresh event arrives.
     */
    public ArrayList songs;

    @Override
    public final void afterInject() {
        super.afterInject();

        // Registration must be matched by the unregister in onDestroy, or the bus keeps sending
        // events to a destroyed screen.
        EventBus.getDefault().register(this);

        backButton = findViewById(R.id.music_list_back);
        addButton = findViewById(R.id.music_list_add);
        emptyAddButton = findViewById(R.id.music_list_empty_add);
        emptyLayout = findViewById(R.id.music_list_empty_layout);
        recyclerView = findViewById(R.id.music_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MusicListAdapter(this);
        adapter.itemListener = new SongItemListener(this);
        adapter.removeListener = new SongRemoveListener(this);

        recyclerView.setAdapter(adapter);

        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        songs = manager.songList;
        // When playback is not paused, every song's play flag is cleared; when paused, the flags
        // are kept so the playing song stays marked.
        if (!manager.paused) {
            for (NativeSong playbackSong : (ArrayList<NativeSong>) songs) {
                playbackSong.isPlay = false;
            }
        }

        // A null or empty list is not handed to the adapter, which then keeps its initial contents
        // for updateEmptyState to check.
        if (songs != null && songs.size() > 0) {
            adapter.setSongs(songs);
        }

        updateEmptyState();

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        emptyAddButton.setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ManagerRef ref = AppActivityManager.Holder.INSTANCE.managerRef;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button goes through onBackPressed so it takes the same path as the system back
        // key.
        if (id == R.id.music_list_back) {
            onBackPressed();
        } else if (id == R.id.music_list_add || id == R.id.music_list_empty_add) {
            Intent intent = new Intent(this, MusicAddActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSongs(NativeSong song) {
        adapter.setSongs(songs);
        updateEmptyState();
    }

    public final void removeSong(NativeSong song) {
        // Removal uses equals and does nothing if the song is absent; the list is saved and
        // redrawn afterwards in either case.
        songs.remove(song);

        String strSong = AppHelpers.toJson(songs);
        ActivityPreferences.InstanceHolder.instance.putPreference("select_song_list", strSong);

        adapter.setSongs(songs);
        updateEmptyState();
        ManagerRef managerRef = AppActivityManager.Holder.INSTANCE.managerRef;
        if (managerRef != null) {
            ArrayList songList = songs;
            MusicPopupWindow popupWindow = managerRef.manager.musicPopup;
            if (popupWindow != null) {
                // The popup gets the list after removal plus the removed song, unlike the add
                // screen, which passes null.
                popupWindow.setPlaylist(songList, song);
            }
        }
    }

    public final void updateEmptyState() {
        if (adapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
