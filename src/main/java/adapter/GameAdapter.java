/*
 * Binds each ActivityBean of the given list to a row with a name and a cover image, and forwards
 * row taps to the GameCallback passed in. The list is kept as given, so a caller that changes it
 * must notify the adapter itself.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.luckybox.bean.ActivityBean;
import com.obnotro.app.room.R;

import java.util.List;

import app.image.ImageLoader;
import gamelist.GameListView;

/**
 * The games of the room's game dialog: cover and name of each game; a tap hands the game to the
 * callback.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameHolder> {
    private final Context context;
    private final GameListView.GameCallback callback;
    private final List<ActivityBean> games;

    public GameAdapter(Context context, GameListView.GameCallback callback, List<ActivityBean> games) {
        this.context = context;
        this.callback = callback;
        this.games = games;
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(context).inflate(R.layout.room_type_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        ActivityBean game = games.get(position);
        // A null name is shown as empty text rather than being passed to setText.
        holder.name.setText(game.getName() != null ? game.getName() : "");
        // A URL takes precedence over a resource id. With neither, the cover is left untouched, so
        // a recycled holder keeps the image it showed before.
        if (game.getUrl() != null) {
            ImageLoader.loadUrl(holder.cover, game.getUrl());
        } else if (game.getImageResource() != 0) {
            holder.cover.setImageResource(game.getImageResource());
        }
        // The lambda captures the bean bound here, so a tap reports the game of this bind;
        // callback is called without a null check.
        holder.itemView.setOnClickListener(v -> callback.onGameItemClicked(game));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        GameHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.room_game_cover);
            name = itemView.findViewById(R.id.room_game_name);
        }
    }
}
