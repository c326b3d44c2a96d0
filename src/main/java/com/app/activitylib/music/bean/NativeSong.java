package com.app.activitylib.music.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A local audio file of the background-music playlist, stored as JSON in the activity preferences.
 * Two entries are the same song when they have the same path, whatever their play flags.
 */
public class NativeSong implements Serializable {
    public String song;
    public String singer;
    public String path;
    public String internalpath;
    public int duration;
    public long size;
    public String songtime;
    public boolean isPlay;
    public boolean isCurrentSong;
    public boolean isAdd;

    @Override
    public boolean equals(Object o) {
        return o instanceof NativeSong && TextUtils.equals(path, ((NativeSong) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
