/*
 * Shows a room's contribution leaderboard as two swipeable pages, daily and weekly, each with its
 * own ranked list and a row for the current user. afterInject links the tab strip to the pager and
 * builds both pages at once through createViewList. Each page's createView immediately requests
 * its list from RoomRankProxy, sending the page index as listType. Successful responses fill the
 * page's adapter and self row, and are kept in dailyBean or weeklyBean so the page listener can
 * switch the header icon and the total in tv_num. Tab styling is done by updateTabTextView on
 * custom tab views, which exist only after the pager adapter has been set.
 */
package com.obnotro.app.room.room.rank;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.UserLevelView;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.widget.RtlViewPager;
import com.dallavan.service.match.Yiha_Service;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.utils.DateFormatUtil;
import com.obnotro.app.room.widget.ErrorStatusLayout;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;
import app.logproducer.AppContextHolder;
import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RoomRankFragment extends BaseFragment{
    public static final String TAG = "RoomRankFragment";
    private RtlViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView iv_which;
    private TextView tv_num,tv_update_time;
    /**
     * Last successful response for each page; while one is still null, onPageSelected shows "0" as
     * that page's total.
     */
    private RoomContributionBean dailyBean;
    private RoomContributionBean weeklyBean;

    /**
     * Builds one pager page for list index pos (0 daily, 1 weekly, as labelled in afterInject) and
     * starts its request right away, so the returned view may be shown before the callback fills
     * it in.
     */
    private View createView(int pos) {
        View view = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.room_rank_list_layout, null);
        ErrorStatusLayout error_layout = view.findViewById(R.id.room_rank_status_layout);
        RecyclerView rv = view.findViewById(R.id.room_rank_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(AppContextHolder.appContext));
        // Starts with a null list so getItemCount is 0 until the response arrives; pos also
        // decides whether the first row uses the head layout in getItemViewType.
        RoomRankListAdapter roomRankListAdapter = new RoomRankListAdapter(null,pos);
        rv.setAdapter(roomRankListAdapter);
        RoomContributionAo business = new RoomContributionAo();
        // Room and user ids are read at the moment the page is built.
        business.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        business.userId = RoomManager.getMyUserId();
        // The page index is sent as listType, so reordering the pages changes which list each one
        // requests.
        business.listType = pos;
        RoomRankProxy.queryRoomContributionList(business, new RetrofitCallback<RoomContributionBean>() {
            @Override
            public void onSuccess(RoomContributionBean data) {
                if(data != null){
                    // The self row is part of the page layout rather than the RecyclerView, so it
                    // is filled through the page's root view.
                    setSelfInfo(view,data.selfInfo);
                    if(pos == 0){
                        dailyBean = data;
                        // Only the daily page writes the header total on load, because it is the
                        // page shown first; the weekly total appears only when onPageSelected
                        // reaches page 1.
                        tv_num.setText(dailyBean.getScoreTotal());
                    }else{
                        weeklyBean = data;
                    }
                    roomRankListAdapter.setContributionBeanList(data.rankList);
                }

            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Shows the empty state when the adapter holds no rows at the end of the request,
                // for example after a null response or an empty rankList.
                if (roomRankListAdapter.getItemCount() <= 0) {
                    error_layout.setEmptyImage(R.drawable.live_no_joined_room);
                    error_layout.showEmptyView();
                }
            }
        });
        return view;
    }

    /**
     * Creates count pages in index order, so every request is sent up front rather than when a
     * page is first shown.
     */
    private List<View> createViewList(int count){
        List<View> list = new ArrayList<>();
        for(int i=0; i<count; i++){
            list.add(createView(i));
        }
        return list;
    }


    /**
     * Fills the current user's row inside one page; the local tv_num is that row's own sort label
     * and shadows the header field. A null bean leaves the row as inflated.
     */
    private void setSelfInfo(View rootView,RoomContributionBean.ContributionBean bean){
        TextView tv_num =  rootView.findViewById(R.id.room_list_item_sort);
        ImageView iv_head = rootView.findViewById(R.id.room_list_item_user_head);
        UserLevelView userLevelView = rootView.findViewById(R.id.room_list_item_user_level);
        TextView tv_name = rootView.findViewById(R.id.room_list_item_name);
        TextView tv_coins = rootView.findViewById(R.id.room_list_item_coins);
        if(bean != null){
            ImageLoader.loadAvatarPlaceholder(iv_head, bean.avatar);
            tv_name.setText(bean.nickName != null ? bean.nickName : "");
            tv_coins.setText(String.valueOf(bean.score));
            userLevelView.setUserLevel(bean.userGrade);
            // A rank of 0 is shown as "-": rank 0 gives "-", rank 12 gives "12".
            tv_num.setText(String.valueOf(bean.rank == 0 ? "-" : bean.rank));
        }
    }

    @Override
    public void afterInject(View root) {
        super.afterInject(root);
        viewPager = root.findViewById(R.id.vp_rank);
        tabLayout = root.findViewById(R.id.tl_rank);
        iv_which = root.findViewById(R.id.iv_rank_list_which);
        tv_num = root.findViewById(R.id.tv_rank_num);
        tv_update_time = root.findViewById(R.id.tv_rank_update_time);
        // The update-time label is set once, when the views are bound.
        tv_update_time.setText(DateFormatUtil.getGMT3Time());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tabLayout.getSelectedTabPosition();
                updateTabTextView(tab,true,pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab,false, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the daily icon and total; every other index gets the weekly ones.
                if (position == 0) {
                    iv_which.setImageResource(R.drawable.icon_list_room_main_daily);
                    tv_num.setText(dailyBean != null ? dailyBean.getScoreTotal() : "0");
                } else {
                    iv_which.setImageResource(R.drawable.icon_list_room_main);
                    tv_num.setText(weeklyBean != null ? weeklyBean.getScoreTotal() : "0");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called before setAdapter; the tabs are then filled from the adapter's titles, and custom
        // tab views can only be attached afterwards in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        List<String> strings = new ArrayList<>();
        strings.add(AppContextHolder.appContext.getString(R.string.str_daily));
        strings.add(AppContextHolder.appContext.getString(R.string.str_weekly));
        // Titles and pages are parallel lists, with index 0 daily and index 1 weekly, matching the
        // index checks in createView, onPageSelected and updateTabTextView.
        RankListAdapter rankListAdapter = new RankListAdapter(AppContextHolder.appContext, strings, createViewList(strings.size()));
        viewPager.setAdapter(rankListAdapter);
        //在setupWithViewPager(viewPager)之后设置TabLayout的Item自定义样式
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(rankListAdapter.getTabView(i));
                // Any selection event fired before this loop found no custom view and was skipped,
                // so the tab shown first is styled here by hand.
                if (i == 0) {
                    updateTabTextView(tab,true,i);
                }
            }
        }

    }


    /**
     * Restyles a custom tab view: the text color and weight follow isSelect, and the icon is
     * chosen by isSelect and which (0 daily, any other value weekly). Returns without change while
     * the tab has no view or no custom view.
     */
    private void updateTabTextView(TabLayout.Tab tab,boolean isSelect,int which) {
        if (null == tab || null == tab.view || null == tab.getCustomView()) {
            return;
        }

        TextView tab_item_textview = tab.getCustomView().findViewById(R.id.rank_tab_item_text);
        tab_item_textview.setTextColor(isSelect ? Color.WHITE : Color.parseColor("#52ffffff"));
        tab_item_textview.setTypeface(Typeface.defaultFromStyle(isSelect ? 1 : 0));

        ImageView tab_item_iv = tab.getCustomView().findViewById(R.id.rank_tab_item_image);
        if(isSelect){
            if(which == 0){
                tab_item_iv.setImageResource(R.drawable.rank_list_daily_icon);
            }else{
                tab_item_iv.setImageResource(R.drawable.rank_list_weekly_icon);
            }
        }else{
            if(which == 0){
                tab_item_iv.setImageResource(R.drawable.rank_list_daily_icon_unselect);
            }else{
                tab_item_iv.setImageResource(R.drawable.rank_list_weekly_icon_unselect);
            }
        }

    }

    /**
     * Inflates the hint popup, fills its text with the configured threshold and shows it below
     * anchor; the popup is returned so the caller can dismiss it. It is opened from the question
     * icon on the head row.
     */
    static public PopupWindow showPop(View anchor) {
        View popView = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.pop_top_support, null);
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Fixed size of 176 by 43 dp; the last argument makes the popup focusable.
        PopupWindow popup = new PopupWindow(popView, DisplayUtils.dpToPx(AppContextHolder.appContext, 176), DisplayUtils.dpToPx(AppContextHolder.appContext, 43), true);
        // An empty background drawable is set so the focusable popup can be dismissed by touching
        // outside it.
        popup.setBackgroundDrawable(new ColorDrawable());
        TextView tv = popView.findViewById(R.id.tv);
        String topsupporter_value = AppConfigLookup.getConfigValue("topsupporter_value");
        // Falls back to "10000" when the config value is missing or empty.
        if (TextUtils.isEmpty(topsupporter_value)) {
            topsupporter_value = "10000";
        }
        String satisfactionText = AppContextHolder.appContext.getString(R.string.str_satisfaction_contribution, new Object[]{String.valueOf(topsupporter_value)});
        SpannableStringBuilder builder = new SpannableStringBuilder(satisfactionText);
        // Each occurrence of the marker character in the formatted text becomes a coin image span,
        // so the string resource decides where the coins appear.
        Matcher matcher = Pattern.compile("\u2605").matcher(satisfactionText);
        while (matcher.find()) {
            builder.setSpan(new ImageSpan(AppContextHolder.appContext, R.drawable.iv_coin_12), matcher.start(), matcher.end(), 33);
        }
        tv.setText(builder);
        // Shifted 140 dp to the left with no vertical offset, so the 176 dp popup sits mostly to
        // the left of the anchor.
        popup.showAsDropDown(anchor, -DisplayUtils.dpToPx(AppContextHolder.appContext, 140), DisplayUtils.dpToPx(AppContextHolder.appContext, 0));
        return popup;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Hands view-model factories empty creation extras instead of the fragment's default
        // extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        // Root layout; afterInject expects it to contain the pager, the tab layout and the header
        // icon, total and time views.
        return R.layout.room_rank_pop_layout;
    }


    /**
     * Adapter for one page's ranked list; setContributionBeanList replaces the list reference as a
     * whole, and a null list counts as empty.
     */
    public class RoomRankListAdapter extends RecyclerView.Adapter {
        private List<RoomContributionBean.ContributionBean> contributionBeanList;
        /**
         * Page index; 1 makes every row a normal row.
         */
        public int pos;

        public RoomRankListAdapter(List<RoomContributionBean.ContributionBean> contributionBeanList, int pos) {
            this.contributionBeanList = contributionBeanList;
            this.pos = pos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = null;
            switch (viewType) {
                case ITEM_NORMAL:
                    rootView = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.room_rank_list_item_normal, parent, false);
                    return new RoomRankListAdapterHolder(rootView);
                case ITEM_HEAD:
                    rootView = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.room_rank_list_item_head, parent, false);
                    return new RoomRankListAdapterHolder(rootView);
            }
            rootView = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.room_rank_list_item_normal, parent, false);
            return new RoomRankListAdapterHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // A null entry leaves the holder as it was.
            final RoomContributionBean.ContributionBean contributionBean = contributionBeanList.get(position);
            if (contributionBean != null) {
                RoomRankListAdapterHolder roomRankListAdapterHolder = (RoomRankListAdapterHolder) holder;
                ImageLoader.loadAvatarPlaceholder(roomRankListAdapterHolder.iv_head,contributionBean.avatar);
                roomRankListAdapterHolder.tv_name.setText(contributionBean.nickName != null ? contributionBean.nickName : "");
                roomRankListAdapterHolder.tv_coins.setText(String.valueOf(contributionBean.score));
                roomRankListAdapterHolder.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the tapped user's personal page through the service locator,
                        // passing the user id, nickname and app id.
                        ServiceLocator.getService(Yiha_Service.class).startPersonalPage(mContext, contributionBean.userId,contributionBean.nickName,false, contributionBean.appId);
                    }
                });
                // Anchors show neither a user level nor a fan badge.
                if (!contributionBean.isAnchor()) {
                    roomRankListAdapterHolder.userLevelView.setUserLevel(contributionBean.userGrade);
                    roomRankListAdapterHolder.fans_list_item_level.setFansLevel(contributionBean.fansLevel , contributionBean.fansTitle);
                } else {
                    roomRankListAdapterHolder.userLevelView.setVisibility(View.GONE);
                    roomRankListAdapterHolder.fans_list_item_level.setVisibility(View.GONE);
                }
                // Only the head row wires its question icon to open the hint popup.
                if(getItemViewType(position) == ITEM_HEAD){
                    roomRankListAdapterHolder.iv_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(v);
                        }
                    });
                }
                // Normal rows show their 1-based position, and positions 0 to 2 swap the number
                // for a medal image. On the weekly page (pos 1) position 0 is a normal row and
                // gets the first medal; on the daily page position 0 is the head row, so only
                // positions 1 and 2 get medals there.
                if(getItemViewType(position) != ITEM_HEAD){
                    roomRankListAdapterHolder.tv_sort.setText(String.valueOf(position + 1));
                    roomRankListAdapterHolder.tv_sort.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        roomRankListAdapterHolder.iv_rank.setVisibility(View.VISIBLE);
                        roomRankListAdapterHolder.iv_rank.setImageResource(R.drawable.iv_rank1);
                        roomRankListAdapterHolder.tv_sort.setVisibility(View.GONE);
                    } else if (position == 1) {
                        roomRankListAdapterHolder.iv_rank.setVisibility(View.VISIBLE);
                        roomRankListAdapterHolder.iv_rank.setImageResource(R.drawable.live_room_rank_silver);
                        roomRankListAdapterHolder.tv_sort.setVisibility(View.GONE);
                    } else if (position == 2) {
                        roomRankListAdapterHolder.iv_rank.setVisibility(View.VISIBLE);
                        roomRankListAdapterHolder.iv_rank.setImageResource(R.drawable.live_room_rank_copper);
                        roomRankListAdapterHolder.tv_sort.setVisibility(View.GONE);
                    } else {
                        roomRankListAdapterHolder.iv_rank.setVisibility(View.GONE);
                    }
                }

            }
        }

        /**
         * Replaces the whole list and redraws every row; passing null empties the page.
         */
        public void setContributionBeanList(List<RoomContributionBean.ContributionBean> contributionBeanList) {
            this.contributionBeanList = contributionBeanList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return contributionBeanList != null ? contributionBeanList.size() : 0;
        }

        public static final int ITEM_HEAD = 1;
        public static final int ITEM_NORMAL = 2;
        @Override
        public int getItemViewType(int position) {
            // Example: on page 0, position 0 is ITEM_HEAD and position 1 is ITEM_NORMAL; on page 1
            // both are ITEM_NORMAL.
            if(pos == 1){
                return ITEM_NORMAL;
            }else {
                return position == 0 ? ITEM_HEAD : ITEM_NORMAL;
            }
        }

        /**
         * Holds the child views of one row, looked up once when the row is created.
         */
        public class RoomRankListAdapterHolder extends RecyclerView.ViewHolder {
            private TextView tv_sort;
            private ImageView iv_head;
            private ImageView iv_rank;
            private UserLevelView userLevelView;
            private FansBadgeView fans_list_item_level;
            private TextView tv_name;
            private TextView tv_coins;
            private View iv_question;

            public RoomRankListAdapterHolder(View itemView) {
                super(itemView);
                tv_sort = itemView.findViewById(R.id.room_list_item_sort);
                iv_head = itemView.findViewById(R.id.room_list_item_user_head);
                iv_rank = itemView.findViewById(R.id.room_list_item_rank);
                userLevelView = itemView.findViewById(R.id.room_list_item_user_level);
                fans_list_item_level = itemView.findViewById(R.id.fans_list_item_level);
                tv_name = itemView.findViewById(R.id.room_list_item_name);
                tv_coins = itemView.findViewById(R.id.room_list_item_coins);
                iv_question = itemView.findViewById(R.id.iv_question);
            }

        }
    }
}
