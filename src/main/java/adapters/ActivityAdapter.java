/*
 * Binds a list of ActivityBean to grid cells of icon and name, and sends each tap to the listener
 * given at construction. A null list is treated as empty, so the grid can be set up before its
 * data exists.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.luckybox.bean.ActivityBean;
import com.qualerex.chatplay.R;

import java.util.List;

/**
 * One grid of the room activity menu: each activity's icon and name; a tap hands the activity to
 * the listener.
 */
public final class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(ActivityBean item);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_activity_icon);
            name = itemView.findViewById(R.id.tv_activity_name);
        }
    }

    public final Context context;
    public final OnItemClickListener listener;
    public final List<ActivityBean> items;

    public ActivityAdapter(Context context, OnItemClickListener listener, List<ActivityBean> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_activity_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ActivityBean item = items.get(position);
        // A zero resource id means no icon is set, and the ImageView then keeps whatever its
        // recycled holder showed before.
        if (item.getImageResource() != 0) {
            holder.icon.setImageResource(item.getImageResource());
        }
        holder.name.setText(item.getName());
        // The lambda captures the bean of this bind, so a recycled view reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never called until a list is
        // supplied.
        return items == null ? 0 : items.size();
    }
}
