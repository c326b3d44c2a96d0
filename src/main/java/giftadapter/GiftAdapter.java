/*
 * Binds a list of released goods to a RecyclerView grid, one gift_item_layout row per entry,
 * loading each goodsDto image through Glide and showing its price and title. Every row's click
 * calls the one shared dataReadyListener, with no argument saying which gift was tapped.
 */
package giftadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.gift.R;
import whh.gift.bean.GoodsReleaseResult;

/**
 * The gift panel's grid: each gift's picture, price and title. Tapping a gift tells
 * dataReadyListener, which sends it when every gift's effect is on disk.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    public final List<GoodsReleaseResult> goods;
    public final Context context;
    /**
     * Set after construction and may stay null; clicks while it is null do nothing.
     */
    public OnDataReadyListener dataReadyListener;

    public GiftAdapter(List<GoodsReleaseResult> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.gift_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GoodsReleaseResult.GoodsDtoBean gift = goods.get(position).goodsDto;
        Glide.with(context).load(gift.url).into(holder.image);
        holder.price.setText(String.valueOf(gift.price));
        holder.title.setText(gift.title);
        // The listener is read at click time, not bind time, so setting it after rows are bound
        // still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (dataReadyListener != null) {
                dataReadyListener.onDataReady();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached and goods.get is
        // never called on it.
        return goods == null ? 0 : goods.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView price;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.gift_img);
            price = view.findViewById(R.id.gift_mojing);
            title = view.findViewById(R.id.gift_name);
        }
    }

    public interface OnDataReadyListener {
        void onDataReady();
    }
}
