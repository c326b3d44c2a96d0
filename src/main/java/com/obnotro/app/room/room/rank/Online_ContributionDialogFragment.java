/*
 * A dialog with two pages, online members and room rank, switched by tabs with custom headers. The
 * constructor fixes the start page and the two header figures and stores them in the arguments.
 * initView reads them back, then initUI builds the pager, selects the start page and gives each
 * tab its header view. Selection changes restyle headers through updateTabTextView, which picks
 * the online or contribution style by whether the header holds ll_parent. Clicks on member rows
 * reach the listener set on this dialog.
 */
package com.obnotro.app.room.room.rank;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallavan.match.common.room.BaseDialogFragment;
import com.dallavan.match.common.room.RoomPagerAdapter;
import com.dallavan.match.common.widget.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.OnItemClickListener;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class Online_ContributionDialogFragment extends BaseDialogFragment {
    /**
     * from is the start page, 0 for members and 1 for rank; onLineNum is the count on the first
     * header. initView overwrites both from the arguments.
     */
    public int from,onLineNum;
    public String weekTotal;
    private TabLayout tabLayout;
    private RtlViewPager viewPager;
    private OnItemClickListener mItemClickListener;
    /**
     * Leaves every field at its default; initView fills them from the arguments when there are
     * any.
     */
    public Online_ContributionDialogFragment() {
    }

    /**
     * from is a page index, 0 or 1. onLineNum and weekTotal are fixed here and shown on the tab
     * headers. All three are kept in the arguments, so a dialog the system makes again has them.
     */
    public Online_ContributionDialogFragment(int from,int onLineNum,String weekTotal) {
        this.from = from;
        this.onLineNum = onLineNum;
        this.weekTotal = weekTotal;
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("onLineNum", onLineNum);
        args.putString("weekTotal", weekTotal);
        setArguments(args);
    }

    @Override
    public void initView() {
        // Arguments take precedence over fields, so a dialog rebuilt from saved arguments shows
        // the same page and figures.
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            onLineNum = getArguments().getInt("onLineNum");
            weekTotal = getArguments().getString("weekTotal");
        }
        initUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_rank_and_online_pop_layout;
    }

    private void initUI(){
        viewPager = getContentView().findViewById(R.id.vp_parent);
        tabLayout = getContentView().findViewById(R.id.tl_rank);
        List<Fragment> pageList = new ArrayList();
        OnLineMemberFragment memberFragment = new OnLineMemberFragment();
        memberFragment.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(Object t, int Position) {
                // The dialog's listener is read at click time, so setOnItemClickListener may be
                // called after the pages are built.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(t, Position);
                }
            }
        });
        pageList.add(memberFragment);
        pageList.add(new RoomRankFragment());
        List<String> tabTitles = new ArrayList<>();
        // The titles are blank; the visible headers are the custom views set in the loop below.
        tabTitles.add("");
        tabTitles.add("");

        RoomPagerAdapter pagerAdapter = new RoomPagerAdapter(
                getChildFragmentManager(),
                pageList,
                tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The start page is selected before the listener is added, so onTabSelected does not style
        // it; the loop below does.
        viewPager.setCurrentItem(from);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each tab gets a header from getTabView, styled as selected when its index equals from
        // and unselected otherwise.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (i==from){
                    updateTabTextView(tab,true);
                }else {
                    updateTabTextView(tab,false);
                }

            }
        }
    }

    /**
     * 修改tab状态
     *
     * @param tab tab
     * @param select 是否选中
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        // A tab with no view or no custom header is left unchanged.
        if (null == tab || null == tab.view) return;
        //文案更新
        View tabView = tab.getCustomView();
        if (null == tabView) {
            return;
        }
        // A header without ll_parent gets the online style; one with ll_parent gets the
        // contribution style.
        if (tabView.findViewById(R.id.ll_parent) == null) {
            updateOnlineTabStyle(select, tabView);
        } else {
            updateContributionTabStyle(select, tabView);
        }
    }

    private void updateOnlineTabStyle(boolean select, View tabView) {
        // Both states rewrite the count from onLineNum, the value fixed at creation, not the total
        // the member page loads. Selected text is white and bold, unselected is white_60 and
        // medium. Fonts change only on Android 8.0 and up, where Resources.getFont exists.
        if (select) {
            TextView textView = tabView.findViewById(R.id.tv_online_user);
            TextView tvOnlineNum = tabView.findViewById(R.id.tv_online_user_num);
            tvOnlineNum.setText(onLineNum+"");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_bold));
                tvOnlineNum.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_bold));
            }
            textView.setTextColor(Color.WHITE);
            tvOnlineNum.setTextColor(Color.WHITE);
        } else {
            TextView textView = tabView.findViewById(R.id.tv_online_user);
            TextView tvOnlineNum = tabView.findViewById(R.id.tv_online_user_num);
            tvOnlineNum.setText(onLineNum+"");
            textView.setTextColor(AppContextHolder.context.getColor(R.color.white_60));
            tvOnlineNum.setTextColor(AppContextHolder.context.getColor(R.color.white_60));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_medium));
                tvOnlineNum.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_medium));
            }
        }
    }

    private void updateContributionTabStyle(boolean select, View tabView) {
        TextView textView = tabView.findViewById(R.id.tv_contribution);

        LinearLayout llParent = tabView.findViewById(R.id.ll_parent);
        ImageView ivRank = tabView.findViewById(R.id.iv_rank);
        TextView ivRankNume = tabView.findViewById(R.id.iv_rank_num);
        // Selected puts a background shape behind the header, unselected a transparent one. The
        // rank icon and weekTotal text are the same in both states; only colour and weight change.
        if (select) {

            llParent.setBackgroundResource(R.drawable.shape_ffcc48);

            ivRank.setImageResource(R.drawable.iv_rank_room);
            ivRankNume.setTextColor(Color.WHITE);
            ivRankNume.setText(weekTotal);
            textView.setTextColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_bold));
                ivRankNume.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_bold));
            }
        } else {
            llParent.setBackgroundResource(R.color.transparent);
            ivRank.setImageResource(R.drawable.iv_rank_room);
            ivRankNume.setTextColor(AppContextHolder.context.getColor(R.color.white_60));
            ivRankNume.setText(weekTotal);
            textView.setTextColor(AppContextHolder.context.getColor(R.color.white_60));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_medium));
                ivRankNume.setTypeface(AppContextHolder.context.getResources().getFont(R.font.mulish_medium));
            }
        }
    }

    /**
     * 添加tab
     *
     * @param index index
     * @return tab
     */
    public View getTabView(int index) {
        View tab;
        // Index 0 inflates the online header; any other index inflates the contribution header
        // with weekTotal filled in. Both are inflated without a parent, so the root's layout
        // attributes are not applied.
        if (index == 0) {
            LayoutInflater nL = LayoutInflater.from(AppContextHolder.context);
            tab = nL.inflate(R.layout.room_tab_item_0, null);
        } else {
            LayoutInflater nL = LayoutInflater.from(AppContextHolder.context);
            tab = nL.inflate(R.layout.room_tab_item_1, null);
            TextView ivRankNume = tab.findViewById(R.id.iv_rank_num);
            ivRankNume.setText(weekTotal);
        }
        return tab;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
