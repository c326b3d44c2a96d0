/*
 * Lists NativeSong entries from the public songList, which callers fill in place and must then
 * announce to the adapter themselves. Each row shows the name, the singer with an optional
 * duration, and an action button whose label and enabled state follow isAdd. An enabled button
 * passes its song to onSongAddListener. MusicListAdapter reuses the SongHolder defined here,
 * together with the same row layout.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.music.bean.NativeSong;
import com.qualerex.chatplay.R;

import java.util.ArrayList;
import java.util.List;

import callback.OnSongAddListener;

/**
 * The device's songs to pick from: a song already in the playlist (isAdd) shows "Added", the others
 * an add button that goes to onSongAddListener.
 */
public class MusicAddAdapter extends RecyclerView.Adapter<MusicAddAdapter.SongHolder> {

    public final Context context;
    /**
     * Final and created empty, so callers change its contents rather than replacing it.
     */
    public final List<NativeSong> songList = new ArrayList<>();
    public OnSongAddListener onSongAddListener;

    public MusicAddAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.item_music_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        final NativeSong song = songList.get(position);
        holder.name.setText(song.song);
        // Two spaces separate singer and duration; a null duration leaves just the singer instead
        // of printing "null".
        holder.singer.setText(song.songtime == null ? song.singer : song.singer + "  " + song.songtime);
        holder.action.setText(song.isAdd ? R.string.music_added : R.string.music_add);
        // Disabling the button for added songs blocks a second add from this row, though the click
        // listener is still attached.
        holder.action.setEnabled(!song.isAdd);
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the list be shown before a listener is set; taps are ignored
                // until then.
                if (onSongAddListener != null) {
                    onSongAddListener.onSongAdd(song);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView singer;
        public final TextView action;

        public SongHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.music_song_name);
            singer = itemView.findViewById(R.id.music_song_singer);
            action = itemView.findViewById(R.id.music_song_action);
        }
    }
}
