/*
 * Shows PK room entries in a RecyclerView, with one extra footer row after the data that reflects
 * a loading state. Each data row shows the room's cover, title and online count, plus one action
 * button whose text and callback depend on listType: 0 means invite, and any other value means
 * agree. Callers replace the rows with updateData and drive the footer with setLoadState, which
 * redraws only the last position; setLoadStateWithoutNotify just stores the state for the next
 * bind. Under a GridLayoutManager the footer spans the whole row.
 */
package com.obnotro.app.room.rook_pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.rook_pk.bean.RoomPkListBean;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

public class RoomPkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String  TAG          = "RoomPkListAdapter";
    private List<RoomPkListBean> roomPkListBeanList;
    /**
     * Optional; while it is null, tapping an action button does nothing.
     */
    private onItemChildClickListener onItemChildClickListener;

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * 正在加载
     */
    public static final int LOADING = 1;
    /**
     * 加载完成
     */
    public static final int LOADING_COMPLETE = 2;
    /**
     * 加载到底
     */
    public static final int LOADING_END = 3;
  /**
   * Receives the row's bean when its action button is tapped; each tap calls exactly one of the
   * two methods, chosen by listType.
   */
  public interface onItemChildClickListener{
         void invite(RoomPkListBean roomPkListBean);
         void agree(RoomPkListBean roomPkListBean);
    }
    private  int  listType;
    public RoomPkListAdapter(List<RoomPkListBean> roomPkListBeanList ,int listType) {
        // Entries are copied into a list the adapter owns, so later changes to the caller's list
        // are not seen until updateData. A null argument gives an empty list.
        this.roomPkListBeanList = new ArrayList<>();
        if (roomPkListBeanList !=null){
            this.roomPkListBeanList.addAll(roomPkListBeanList);
        }
        this.listType =listType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is set only for a grid. With a span count of 2, for example, the footer
        // takes both columns while each room takes one.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                               @Override
                                               public int getSpanSize(int position) {
                                                   return (getItemViewType(position) == TYPE_FOOTER) ? gridManager
                                                           .getSpanCount() : 1;
                                               }
                                           }
            );

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewHolder = ((RecyclerViewHolder) holder);
            // Every position that gets an item holder is below the list size, because only the
            // last position is the footer.
            recyclerViewHolder.bindData(roomPkListBeanList.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = ((FootViewHolder) holder);
            switch (loadState) {
                case LOADING:
                    // 正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvNomore.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // 加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvNomore.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    // 加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvNomore.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_pk_choose_item_layout, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    /**
     * Starts as LOADING_COMPLETE (2), so a new adapter shows a footer with neither the spinner nor
     * the no-more text.
     */
    private int loadState = 2; //当前加载状态
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer is always the last position, so only that row is rebound; with an empty list
        // this is position 0.
        this.notifyItemChanged(getItemCount()-1);
    }

    public void updateData(List<RoomPkListBean> roomPkListBeanList){
        this.roomPkListBeanList.clear();
        if (roomPkListBeanList !=null){
            this.roomPkListBeanList.addAll(roomPkListBeanList);
        }
        // A full rebind is used because the old and new sizes may differ, including the footer's
        // position.
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The list is created in the constructor and only cleared afterwards, so it is never null
        // here. The count is the list size plus one footer, so an empty list still gives 1.
        return roomPkListBeanList != null ? roomPkListBeanList.size()+1 : 0;
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder{
        public ProgressBar pbLoading;
        public TextView tvNomore;

        public FootViewHolder(View footview ) {
            super(footview);
            pbLoading = ((ProgressBar) footview.findViewById(R.id.pb_loading));
            tvNomore  = ((TextView) footview.findViewById(R.id.tv_no_more));

        }
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_action;
        public ImageView ivAvatar;
        public TextView tv_name;
        public TextView tv_number;
        public LinearLayout friendsLayout;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_action = ((TextView) itemView.findViewById(R.id.pk_room_action));
            ivAvatar = ((ImageView) itemView.findViewById(R.id.pk_room_choose_thumb));
            tv_name = ((TextView) itemView.findViewById(R.id.pk_room_name));
            tv_number = ((TextView) itemView.findViewById(R.id.pk_room_number));
            friendsLayout = ((LinearLayout) itemView.findViewById(R.id.pk_choose_firends_layout));
        }
        public void bindData(RoomPkListBean item){
            ImageLoader.loadRounded(ivAvatar,item.getCover(),10);
            tv_name.setText(item.getTitle()!=null?item.getTitle():"");
            tv_number.setText(String.valueOf(item.getOnlineUserNum()));

            int type = item.getType();
            // Type 1 shows the friends layout and any other value hides it, which also clears the
            // visibility left over from a recycled row.
            friendsLayout.setVisibility(type ==1?View.VISIBLE:View.GONE);
            if (listType ==0){
                tv_action.setText(AppContextHolder.context.getString(R.string.str_invite));

            }else{
                tv_action.setText(AppContextHolder.context.getString(R.string.str_agree));
            }
            // A new listener is set on each bind and captures this row's item, so a recycled view
            // never reports the bean it showed before.
            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildClickListener != null){
                        if (listType ==0){
                            onItemChildClickListener.invite(item);
                        }else{
                            onItemChildClickListener.agree(item);
                        }

                    }
                }
            });
        }
    }

    /**
     * The new state shows only when the footer is next bound, for example after a later notify or
     * a scroll.
     */
    public void setLoadStateWithoutNotify(int loadState) {
        this.loadState = loadState;
    }


    public void setOnItemChildClickListener(RoomPkListAdapter.onItemChildClickListener onItemChildClickListener){
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // In a 3-entry list the count is 4, so position 3 is the footer and positions 0 to 2 are
        // rooms.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
}
