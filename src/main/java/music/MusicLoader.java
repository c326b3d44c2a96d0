/*
 * Queries the device's external audio media store and turns each row into a NativeSong with title,
 * artist, file path, duration, size and an m:ss time string. Rows of 800000 bytes or less are
 * dropped. Titles of the form artist-title are split, and the split overrides the artist column.
 * Returns a new list, which is empty when the query yields no cursor.
 */
package music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.app.activitylib.music.bean.NativeSong;

import java.util.ArrayList;
import java.util.List;

public final class MusicLoader {
    public static List<NativeSong> loadLocalSongs(Context context) {
        int minutes;
        String songTime;
        ArrayList<NativeSong> songs = new ArrayList<>();
        // No projection or selection is given, so every column and row is returned, ordered by the
        // is_music column ascending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "is_music");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NativeSong nativeSong = new NativeSong();
                nativeSong.song = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                nativeSong.singer = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                nativeSong.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                nativeSong.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                nativeSong.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                // Duration is in milliseconds. For example, 185400 ms gives 185 s, that is 3
                // minutes and 5 seconds, so the padded branch yields 3:05.
                int seconds = nativeSong.duration / 1000;
                if (seconds % 60 < 10) {
                    minutes = seconds / 60;
                    songTime = minutes + ":0" + (seconds % 60);
                } else {
                    minutes = seconds / 60;
                    songTime = minutes + ":" + (seconds % 60);
                }
                nativeSong.songtime = songTime;
                // skips small files such as ringtones and notification sounds
                if (nativeSong.size > 800000) {
                    if (!TextUtils.isEmpty(nativeSong.song) && nativeSong.song.contains("-")) {
                        // The title is split on every dash, but only pieces 0 and 1 are used, so
                        // A-B-C gives singer A and song B. Spaces around the dash and any file
                        // extension stay in the pieces.
                        String[] parts = nativeSong.song.split("-");
                        nativeSong.singer = parts[0];
                        nativeSong.song = parts[1];
                    }
                    songs.add(nativeSong);
                }
            }
            cursor.close();
        }
        return songs;
    }
}
