/*
 * Binds one group's topic list into grid cells. Entries with a selectorAvatar show the avatar
 * image, name view and check mark, and a tap on them only shows a toast. Other entries show the
 * check mark only while isSelected is true and pass taps to the registered OnTopicSelectListener,
 * which decides the new state. Backgrounds cycle through eight colours by position. The adapter
 * keeps the caller's list reference, so flags the listener changes appear once the caller calls
 * notifyDataSetChanged.
 */
package com.obnotro.app.room.room.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.dallavan.match.common.widget.RadiusImageView;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.obnotro.app.room.R;
import com.obnotro.app.room.widget.TopicItemBgView;

import java.util.List;

public class TopicDetailsAdapter extends RecyclerView.Adapter<TopicDetailsAdapter.TopicHolder> {
    private Context mContext;
    private OnTopicSelectListener onTopicSelectListener;

    /**
     * Indexed by position modulo 8 in onBindViewHolder, so cells 0 and 8 share a colour.
     */
    private static String[] COLOR = new String[]{"#FFEAEA", "#E1F4FF", "#FDF4E1", "#EBFFD9", "#E5EBFE", "#FFECF9", "#DFFCF5", "#F5E9FD"};

    private List<TopicDetailData> topicDetailDataList;

    public TopicDetailsAdapter(Context mContext, List<TopicDetailData> topicDetailDataList) {
        this.mContext = mContext;
        this.topicDetailDataList = topicDetailDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        TopicDetailData data = topicDetailDataList.get(position);

        if (data != null) {
            // A null topic name shows the literal text "error".
            holder.tv_desc.setText(data.topic == null ? "error" : data.topic);
            // An entry with an avatar cannot be toggled here; its click listener only shows a
            // toast.
            if (data.selectorAvatar != null) {
                holder.iv_image.setVisibility(View.VISIBLE);
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.iv_checked.setVisibility(View.VISIBLE);
                ImageLoader.loadPicPlaceholder(holder.iv_image, data.selectorAvatar);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.str_choose_up), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                holder.iv_image.setVisibility(View.GONE);
                holder.tv_name.setVisibility(View.GONE);
                holder.iv_checked.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                // A new listener is set on each bind because holders are recycled. It captures
                // this position's data, so a tap reports the entry currently shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTopicSelectListener != null){
                            onTopicSelectListener.selectTopic(data);
                        }
                    }
                });
            }
        }

        // The colour is set even when data is null. Position 10 gives 10 % 8 = 2, the third
        // colour.
        int color = position % 8;
        holder.bg_view.setColor(Color.parseColor(COLOR[color]));
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.topic_detail_item, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return topicDetailDataList != null ? topicDetailDataList.size() : 0;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one. With none set, taps on
     * selectable cells do nothing.
     */
    public void setOnTopicSelectListener(OnTopicSelectListener listener) {
        onTopicSelectListener = listener;
    }

    public interface OnTopicSelectListener {
        void selectTopic(TopicDetailData detailData);
    }

    /**
     * Looks up the cell's child views once per inflated view.
     */
    public static class TopicHolder extends RecyclerView.ViewHolder {
        private TopicItemBgView bg_view;

        private TextView tv_desc;
        private RadiusImageView iv_image;
        private TextView tv_name;
        private ImageView iv_checked;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            tv_desc = itemView.findViewById(R.id.topic_item_desc);
            iv_image = itemView.findViewById(R.id.topic_item_image);
            tv_name = itemView.findViewById(R.id.topic_item_name);
            iv_checked = itemView.findViewById(R.id.topic_item_select);
            bg_view = itemView.findViewById(R.id.topic_detail_bg);
        }
    }
}
