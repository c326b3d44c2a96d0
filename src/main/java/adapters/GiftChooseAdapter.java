/*
 * Shows chip packs from the given list, each with its image loaded from chipUrl and a count
 * written as "x" plus the number, such as "x10". The selection lives in each bean's check flag. A
 * tap clears the flag on every item, sets it on the tapped one, redraws all rows and then calls
 * chooseListener if one is set. Nothing is checked at the start unless the caller's beans already
 * are.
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

import app.image.ImageLoader;

import com.app.activitylib.luckybox.bean.GiftChooseBean;
import com.qualerex.chatplay.R;

import java.util.List;

/**
 * The chip packs of the lucky-wheel gift chooser: one is checked; a tap checks it and tells the
 * choose listener.
 */
public final class GiftChooseAdapter extends RecyclerView.Adapter<GiftChooseAdapter.Holder> {

    public interface OnChooseListener {
        void onChoose(GiftChooseBean item);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView chip;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.iv_gift_choose_chip);
            count = itemView.findViewById(R.id.tv_gift_choose_num);
        }
    }

    public final Context context;
    public final List<GiftChooseBean> items;
    public OnChooseListener chooseListener;

    public GiftChooseAdapter(Context context, List<GiftChooseBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gift_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftChooseBean item = items.get(position);
        ImageLoader.loadImage(holder.chip, item.getChipUrl());
        // chipNum is joined to the text as given, so 5 becomes "x5".
        holder.count.setText("x" + item.getChipNum());
        // The selected state is reapplied on each bind, so recycled rows follow the flags rather
        // than their old view state.
        holder.itemView.setSelected(item.isCheck());
        holder.itemView.setOnClickListener(v -> {
            // Clearing every flag before setting the tapped one leaves exactly one checked after
            // any tap.
            for (GiftChooseBean other : items) {
                other.setCheck(false);
            }
            item.setCheck(true);
            notifyDataSetChanged();
            if (chooseListener != null) {
                chooseListener.onChoose(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
