/*
 * Screen for picking local audio files to add to the shared playlist held by AppActivityManager.
 * On start it wires the list and adapter and takes the manager's song list as the selection. It
 * loads device songs at once if storage permission is held, or asks for it through a proxy
 * fragment first. Adding a song may copy the file to a local path first on newer Android. It then
 * appends the song, saves the whole selection as JSON, re-marks the list, posts the song on the
 * EventBus for the playlist screen and updates the music popup's playlist.
 */
package com.app.activitylib.music.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import adapter.MusicAddAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ChannelConfig;

import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;

import callback.OnSongAddListener;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.ManagerRef;
import com.app.activitylib.R;
import com.app.activitylib.music.bean.NativeSong;
import com.dallavan.match.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import media.svga.MediaFileCopier;

import music.MusicLoader;
import music.MusicPopupWindow;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MusicAddActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public MusicAddAdapter adapter;
    /**
     * Songs found on the device; stays null until storage permission is held and loading has run.
     */
    public List<NativeSong> songs;
    /**
     * Same list object as the manager's song list, so adding here changes the playlist every other
     * screen reads.
     */
    public ArrayList selectedSongs;

    @Override
    public final void afterInject() {
        super.afterInject();
        recyclerView = findViewById(R.id.music_add_rv);
        emptyLayout = findViewById(R.id.music_list_empty_layout);

        ImageView backButton = findViewById(R.id.music_add_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicAddAdapter(this);
        recyclerView.setAdapter(adapter);

        // The listener reads selectedSongs when a song is tapped, so assigning the field further
        // down is already done before any tap.
        adapter.onSongAddListener = new OnSongAddListener() {
            @Override
            public void onSongAdd(NativeSong song) {
                // A song already in the selection (by equals) is ignored, so repeated taps do not
                // add duplicates.
                if (selectedSongs.contains(song)) {
                    return;
                }

                // On Android P and later the file is resolved to a local copy; a null result shows
                // a toast and the song is not added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    File dstFile = MediaFileCopier.resolveLocalFile(mContext, song.path);
                    if (dstFile == null) {
                        Toast.makeText(MusicAddActivity.this, "add music failed,please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The original path is kept in internalpath while path points at the copy, so
                    // refreshList can still match the device entry by either one.
                    song.internalpath = song.path;
                    song.path = dstFile.getPath();
                }

                selectedSongs.add(song);
                // The whole selection is serialized each time and overwrites the stored
                // "select_song_list" value.
                String strSong = AppHelpers.toJson(selectedSongs);
                ActivityPreferences.InstanceHolder.instance.putPreference("select_song_list", strSong);
                refreshList();
                // The playlist screen subscribes to NativeSong events and redraws its shared list
                // when this arrives.
                EventBus.getDefault().post(song);
                ManagerRef managerRef = AppActivityManager.Holder.INSTANCE.managerRef;
                if (managerRef != null) {
                    ArrayList songList = selectedSongs;
                    MusicPopupWindow popupWindow = managerRef.manager.musicPopup;
                    if (popupWindow != null) {
                        // The popup gets the full updated list; the null second argument means no
                        // removed song is passed along.
                        popupWindow.setPlaylist(songList, null);
                    }
                }
            }
        };

        selectedSongs = AppActivityManager.Holder.INSTANCE.songList;

        // Without storage permission, nothing is loaded here and loading waits for the permission
        // result below.
        if (EasyPermissions.hasPermissions(this, ChannelConfig.storagePermissions)) {
            songs = MusicLoader.loadLocalSongs(this);
            refreshList();
            if (adapter.getItemCount() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            storagePermissionTask();
        }
    }

    /**
     * Request code 123 here matches the one passed in PermissionArguments.
     */
    @AfterPermissionGranted(123)
    private void storagePermissionTask() {
        PermissionProxyFragment permissionFragment = PermissionProxyFragment.newInstance(new PermissionArguments(ChannelConfig.storagePermissions, 123, "MusicAddActivity", 0), new PermissionProxyFragment.PermissionResultCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> permissions) {
                songs = MusicLoader.loadLocalSongs(MusicAddActivity.this);
                refreshList();
                if (adapter.getItemCount() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> permissions) {
                // Refusing storage access closes the screen, since there is nothing to list
                // without it.
                finish();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        // The proxy fragment is added over the content view so it can run the permission request
        // and report back through the callback.
        fm.beginTransaction().add(android.R.id.content, permissionFragment).commit();
    }

    /**
     * Marks each device song whose path equals a selected song's path or its original internal
     * path. For example, a copied selection with internalpath "/a.mp3" still marks the device
     * entry "/a.mp3". It then replaces the adapter's list with all device songs. It only sets
     * flags to true, and with songs null the adapter is left as it was.
     */
    public final void refreshList() {
        if (selectedSongs != null && songs != null) {
            for (NativeSong selectedSong : (ArrayList<NativeSong>) selectedSongs) {
                for (NativeSong song : songs) {
                    if (TextUtils.equals(selectedSong.path, song.path) || TextUtils.equals(selectedSong.internalpath, song.path)) {
                        song.isAdd = true;
                    }
                }
            }
        }

        if (songs != null) {
            adapter.songList.clear();
            adapter.songList.addAll(songs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_music_add;
    }
}
