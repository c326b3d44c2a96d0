/*
 * Lists red packets in a dialog, one row per packet with an avatar, a nickname and a coin amount,
 * and shows a tag on the first row only. Back presses and outside taps do nothing; the close icon
 * dismisses the dialog.
 */
package com.app.activitylib.coins;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.R;
import com.dallavan.match.message.pojo.LuckyCoinsResult;

import java.util.List;

import app.image.ImageLoader;

public final class LuckyCoinsResultDialog extends Dialog {
    public LuckyCoinsResult result;
    public Context context;

    public LuckyCoinsResultDialog(@NonNull Context context, LuckyCoinsResult result) {
        super(context, R.style.app_custom_dialog);
        this.context = context;
        this.result = result;
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.app_custom_dialog_tips_anim;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_coins_result_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.coins_result_list);
        ((ImageView) findViewById(R.id.coins_result_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyCoinsResultDialog.this.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The result must be non-null here. A null packet list inside it only gives an empty list.
        recyclerView.setAdapter(new ResultAdapter(result.getRedPackets()));

    }

    /**
     * An inner class rather than a static one, so that rows can use the dialog's context to
     * inflate views and read strings.
     */
    public final class ResultAdapter extends RecyclerView.Adapter {
        public List<LuckyCoinsResult.RedPacketsBean> redPackets;

        public ResultAdapter(List<LuckyCoinsResult.RedPacketsBean> redPackets) {
            this.redPackets = redPackets;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LuckyCoinsResult.RedPacketsBean packetsBean = redPackets.get(position);
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            // Visibility is set in both branches because holders are recycled. Only position 0
            // shows the tag, so rows 1 and up hide it even if their holder showed it before.
            if (position == 0) {
                resultViewHolder.tagText.setVisibility(View.VISIBLE);
            } else {
                resultViewHolder.tagText.setVisibility(View.GONE);
            }
            // A missing nickname shows as empty text.
            resultViewHolder.nameText.setText(packetsBean.getNickName() != null ? packetsBean.getNickName() : "");
            // The coin amount is formatted into a localized number string.
            resultViewHolder.rewardText.setText(context.getString(R.string.lucky_coins_number, packetsBean.getCoin()));
            ImageLoader.loadAvatar(resultViewHolder.avatar, packetsBean.getHeadImg(), 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.lucky_coins_result_item, parent, false);
            return new ResultViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // A null packet list shows no rows.
            return redPackets != null ? redPackets.size() : 0;
        }

        public final class ResultViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatar;
            public TextView nameText;
            public TextView rewardText;
            public TextView tagText;

            public ResultViewHolder(@NonNull View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.coins_result_item_img);
                nameText = (TextView) itemView.findViewById(R.id.coins_result_item_name);
                rewardText = (TextView) itemView.findViewById(R.id.coins_result_item_reward);
                tagText = (TextView) itemView.findViewById(R.id.coins_result_item_dog);
                // The tag text is the same on every row, so it is set once per holder rather than
                // on each bind.
                tagText.setText(context.getString(R.string.lucky_result_india));
            }
        }
    }
}
