/*
 * A RecyclerView adapter shows user search results and, in normal mode, adds one footer row after
 * the data. The footer shows a paging state of loading, complete or end. In fake mode it shows six
 * placeholder rows and ignores the data. getItemViewType picks the row kind from isFake and the
 * position, and onCreateViewHolder inflates the matching holder. A user row is filled from its
 * SearchUserBean and from the shared UserGlobals maps of unread counts and anchor room status.
 * setLoadState and setFake change the state and trigger a rebind.
 */
package com.obnotro.app.room.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.dallavan.match.common.room.AnchorInRoomStatus;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.UserLevelView;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.SearchUserBean;

import java.util.List;

import locator.ServiceLocator;

/**
 * 搜索用户结果列表
 */
public class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_ITEM, TYPE_FOOTER and TYPE_FAKE are the view types returned by getItemViewType and
     * switched on in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    public static final int TYPE_FAKE = 3;
    /**
     * The footer shows this state, which must be one of LOADING, LOADING_COMPLETE or LOADING_END;
     * it starts as complete.
     */
    private int loadState = LOADING_COMPLETE;
    public final static int LOADING = 1;
    public final static int LOADING_COMPLETE = 2;
    public final static int LOADING_END = 3;
    /**
     * The caller's list is kept by reference, so the caller's changes show up only after a notify
     * call.
     */
    private List<SearchUserBean> dataList;
    private Activity activity;
    private boolean isFake = false;

    public SearchUserAdapter(List<SearchUserBean> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (isFake) {
            // Fake mode always shows six placeholder rows, whatever dataList holds.
            return 6;
        }
        // The extra row is the footer, so an empty list still shows one footer row.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFake) {
            return TYPE_FAKE;
        }

        // The last position is the footer. For example, 3 users give a count of 4, so position 3
        // is the footer and positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // In a grid the footer spans the full width, for example 2 columns when spanCount is
            // 2, while item and fake rows take one column each.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewholder = ((RecyclerViewHolder) holder);

            // position indexes dataList directly, which is valid because item rows come before the
            // footer.
            final SearchUserBean item = dataList.get(position);
            if (item == null || isFake) {
                return;
            }
            ImageLoader.loadAvatarPlaceholder(recyclerViewholder.iv_head_pic, item.headImg);
            recyclerViewholder.tv_name.setText(item.nickName);

            // The level badge is shown only when grade is present and role is 3.
            if (item.grade != null && item.role == 3) {
                recyclerViewholder.iv_level.setVisibility(View.VISIBLE);
                recyclerViewholder.iv_level.setUserLevel(item.grade);
            } else {
                recyclerViewholder.iv_level.setVisibility(View.GONE);
            }

            // The shared unread map is keyed by uid as a string and overrides the bean's count.
            // Its value goes through Integer.parseInt, so it must be a decimal integer string.
            if (UserGlobals.unreadCountByUid.containsKey(item.uid + "")) {
                item.unReadMessageCount = Integer.parseInt(UserGlobals.unreadCountByUid.get(item.uid + ""));
            }

            if (item.unReadMessageCount > 0) {
                recyclerViewholder.tv_unread_message.setVisibility(View.VISIBLE);
                recyclerViewholder.tv_unread_message.setText(item.unReadMessageCount + "");
            } else {
                recyclerViewholder.tv_unread_message.setVisibility(View.GONE);
            }

            int status = item.status;
            // Status 0 and 4 show the online dot, 1 the busy dot and 2 the off dot; any other
            // value leaves the background as it was.
            if (status == 0) {
                recyclerViewholder.view_onlie.setBackgroundResource(R.drawable.live_dateu_online_dot);
            } else if (status == 1) {
                recyclerViewholder.view_onlie.setBackgroundResource(R.drawable.live_dateu_online_dot_busy);
            } else if (status == 2) {
                recyclerViewholder.view_onlie.setBackgroundResource(R.drawable.live_dateu_online_dot_off);
            } else if (status == 4) {
                recyclerViewholder.view_onlie.setBackgroundResource(R.drawable.live_dateu_online_dot);
            }

            RoomImageLoader.loadResource(R.drawable.icon_in_party, recyclerViewholder.iv_in_party);

            // The anchor map is keyed by uid as a string. An entry with a non-empty type shows
            // either the live marker or the party marker, and no entry shows neither.
            AnchorInRoomStatus anchorInRoomStatus = UserGlobals.anchorStatusMap.get(item.uid + "");
            if (anchorInRoomStatus != null && !TextUtils.isEmpty(anchorInRoomStatus.type)) {
                if (anchorInRoomStatus.isLive()) {
                    recyclerViewholder.ll_in_party.setVisibility(View.GONE);
                    recyclerViewholder.ll_in_live.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewholder.ll_in_live.setVisibility(View.GONE);
                    recyclerViewholder.ll_in_party.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerViewholder.ll_in_party.setVisibility(View.GONE);
                recyclerViewholder.ll_in_live.setVisibility(View.GONE);
            }

            // The separator is visible when both region and city exist and gone when both are
            // empty. With only one of them, for example a region but no city, it is INVISIBLE so
            // it keeps its space.
            if (!TextUtils.isEmpty(item.regionName) && !TextUtils.isEmpty(item.city)) {
                recyclerViewholder.view_between_city.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(item.regionName) && TextUtils.isEmpty(item.city)) {
                    recyclerViewholder.view_between_city.setVisibility(View.GONE);
                } else {
                    recyclerViewholder.view_between_city.setVisibility(View.INVISIBLE);
                }
            }

            if (TextUtils.isEmpty(item.regionName)) {
                recyclerViewholder.iv_country.setVisibility(View.GONE);
                recyclerViewholder.tv_country.setVisibility(View.GONE);
            } else {
                // The flag and country name are shown only when a flag URL exists. With a region
                // but no URL, both the flag and the country name are hidden here.
                if (!TextUtils.isEmpty(item.flagUrl)) {
                    recyclerViewholder.iv_country.setVisibility(View.VISIBLE);
                    recyclerViewholder.tv_country.setVisibility(View.VISIBLE);
                    recyclerViewholder.tv_country.setText(item.getRegionName());
                    ImageLoader.loadImage(recyclerViewholder.iv_country, item.flagUrl);
                } else {
                    recyclerViewholder.iv_country.setVisibility(View.GONE);
                    recyclerViewholder.tv_country.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(item.city)) {
                recyclerViewholder.tv_city.setVisibility(View.GONE);
            } else {
                recyclerViewholder.tv_city.setVisibility(View.VISIBLE);
                recyclerViewholder.tv_city.setText(item.city);
            }

            // The listener is set again on each bind, so a recycled view always opens the profile
            // of the item bound last.
            recyclerViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile page is opened through ServiceLocator's Yiha_Service with the
                    // item's userId and appId.
                    ServiceLocator.get(Yiha_Service.class).startPersonalPage(activity, item.userId, "", false, item.appId);
                }
            });

        } else if (holder instanceof FootViewHolder) {

            FootViewHolder footerViewHolder = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footerViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footerViewHolder.tvNomore.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // In the complete state the spinner is INVISIBLE rather than GONE, so the
                    // footer keeps its height.
                    footerViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footerViewHolder.tvNomore.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footerViewHolder.pbLoading.setVisibility(View.GONE);
                    footerViewHolder.tvNomore.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (holder instanceof FakeHolder) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_item, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        } else if (viewType == TYPE_FAKE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_item_fake, parent, false);
            return new FakeHolder(view);
        }
        return null;
    }

    /**
     * Switching modes changes the count and every view type, so the whole list is refreshed.
     */
    public void setFake(boolean fake) {
        isFake = fake;
        notifyDataSetChanged();
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Only the last position is rebound, which is the footer in normal mode.
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * This updates the state without a refresh, so the footer changes only when it is next bound
     * or notified.
     */
    public void setLoadStateWithoutNotify(int loadState) {
        this.loadState = loadState;
    }

    /**
     * The holder looks up each child view once, so binding needs no repeated findViewById calls.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public UserLevelView iv_level;
        public android.widget.ImageView iv_head_pic;
        public android.widget.TextView tv_name;
        public View view_onlie;
        public android.widget.TextView tv_unread_message;
        public View view_between_city;
        public android.widget.TextView tv_country;
        public android.widget.ImageView iv_country;
        public android.widget.TextView tv_city;
        public app.gift.widget.CamdyImageView iv_in_party;
        public android.widget.LinearLayout ll_in_party;
        public android.widget.LinearLayout ll_in_live;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            iv_level = (UserLevelView) itemView.findViewById(R.id.list_item_user_level);
            iv_head_pic = (android.widget.ImageView) itemView.findViewById(R.id.iv_head_pic);
            tv_name = (android.widget.TextView) itemView.findViewById(R.id.tv_name);
            view_onlie = itemView.findViewById(R.id.view_onlie);
            tv_unread_message = (android.widget.TextView) itemView.findViewById(R.id.tv_unread_message);
            view_between_city = itemView.findViewById(R.id.view_between_city);
            tv_country = (android.widget.TextView) itemView.findViewById(R.id.tv_country);
            iv_country = (android.widget.ImageView) itemView.findViewById(R.id.iv_country);
            tv_city = (android.widget.TextView) itemView.findViewById(R.id.tv_city);
            iv_in_party = (app.gift.widget.CamdyImageView) itemView.findViewById(R.id.iv_in_party);
            ll_in_party = (android.widget.LinearLayout) itemView.findViewById(R.id.ll_in_party);
            ll_in_live = (android.widget.LinearLayout) itemView.findViewById(R.id.ll_in_live);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pbLoading;
        public TextView tvNomore;

        public FootViewHolder(View view) {
            super(view);
            pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
            tvNomore = (TextView) view.findViewById(R.id.tv_no_more);
        }
    }

    /**
     * Placeholder rows show the fake layout as inflated, and onBindViewHolder binds no data to
     * them.
     */
    public class FakeHolder extends RecyclerView.ViewHolder {
        public FakeHolder(View view) {
            super(view);
        }
    }
}
