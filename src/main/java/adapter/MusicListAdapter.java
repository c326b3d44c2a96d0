/*
 * Shows the playlist held in songs, which setSongs replaces as a whole before redrawing, using
 * MusicAddAdapter's row holder and layout. The row body and its action button carry separate taps:
 * the body goes to itemListener and the button, always labelled remove, goes to removeListener.
 * Each of these calls is skipped while its listener is unset. Each song's isPlay flag picks the
 * colour of its title.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.music.bean.NativeSong;
import com.qualerex.chatplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The background-music playlist: a tap on a song goes to itemListener, its remove button to
 * removeListener; the song playing is drawn in the accent colour.
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicAddAdapter.SongHolder> {

    public interface OnSongClickListener {
        void onSongClick(NativeSong song);
    }

    public interface OnSongRemoveListener {
        void onSongRemove(NativeSong song);
    }

    public final Context context;
    public final List<NativeSong> songs = new ArrayList<>();
    public OnSongClickListener itemListener;
    public OnSongRemoveListener removeListener;

    public MusicListAdapter(Context context) {
        this.context = context;
    }

    public void setSongs(List<NativeSong> list) {
        // Copies into its own list, so later changes to the caller's list are not seen; passing
        // null empties the playlist.
        songs.clear();
        if (list != null) {
            songs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MusicAddAdapter.SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicAddAdapter.SongHolder(LayoutInflater.from(context).inflate(R.layout.item_music_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicAddAdapter.SongHolder holder, int position) {
        final NativeSong song = songs.get(position);
        holder.name.setText(song.song);
        // The colour is set on every bind in both cases, so a recycled row never keeps the playing
        // colour of a different song.
        holder.name.setTextColor(song.isPlay ? 0xFFFF5722 : 0xFF222222);
        holder.singer.setText(song.singer);
        holder.action.setText(R.string.music_remove);
        // Each bind replaces both click listeners, so a recycled holder reports only the song now
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onSongClick(song);
                }
            }
        });
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onSongRemove(song);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
