/*
 * Draws the list of coin chips as text cells and styles each cell by its checked flag. The list is
 * held by reference, so the activity that passes it in reads the same objects to find the selected
 * chip, and ChipClickListener changes their flags and asks this adapter to redraw.
 */
package com.app.activitylib.coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.R;

import java.util.List;

public final class CoinsAdapter extends RecyclerView.Adapter {
    public List<CoinsConfigBean> chips;
    /**
     * ChipClickListener ignores taps while this is null. The interface has no methods, so only
     * whether it is set matters.
     */
    public ItemSelectListener listener;
    public Context context;

    public interface ItemSelectListener{
    }

    public CoinsAdapter(Context context, List<CoinsConfigBean> chips) {
        this.context=context;
        this.chips = chips;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
        CoinsConfigBean coinsConfigBean = chips.get(position);
        // The label is the chip count followed by a localized suffix string.
        chipViewHolder.chipText.setText(coinsConfigBean.getChipNum() + context.getString(R.string.lucky_coins_number_));
        // Both branches set the background and the text color, because a recycled holder may still
        // carry another chip's style.
        if (coinsConfigBean.isChecked()) {
            chipViewHolder.chipText.setBackgroundResource(R.drawable.shape_lucky_coins_blue);
            chipViewHolder.chipText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));

        } else {
            chipViewHolder.chipText.setBackgroundResource(R.drawable.shape_lucky_coins_no);
            chipViewHolder.chipText.setTextColor(context.getResources().getColor(R.color.color_25d4d0));
        }
        // A new listener is attached on every bind, since a recycled holder can now show a
        // different chip.
        chipViewHolder.itemView.setOnClickListener(new ChipClickListener(this, coinsConfigBean));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.lucky_coins_item, parent, false);
        return new ChipViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return chips != null ? chips.size() : 0;
    }

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        public TextView chipText;

        public ChipViewHolder(@NonNull View itemView) {
            super(itemView);
            chipText = itemView.findViewById(R.id.coins_item_tv);
        }
    }
}
