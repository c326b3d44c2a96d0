/*
 * Builds a four-tab pager that shows either store listings or the user's owned items, depending on
 * a show-type argument, and styles its tab strip. newInstance packs the show type and the starting
 * tab into arguments. afterInject reads them, builds a title list and a page list in the same
 * order, and hands both to the pager adapter. It then selects the starting page, attaches custom
 * tab views, and registers a listener that restyles tabs when the selection changes. titleList and
 * roomListFragments share indexes, so getTabView and setCurrentViewPagerPosition both rely on that
 * alignment.
 */
package com.obnotro.app.room.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallavan.match.common.room.RetainingRoomPagerAdapter;
import com.dallavan.match.common.widget.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.store.mine.Yiha_MineBubbleFragment;
import com.obnotro.app.room.store.mine.Yiha_MineEffectFragment;
import com.obnotro.app.room.store.mine.Yiha_MineFramesFragment;
import com.obnotro.app.room.store.mine.Yiha_MineThemeFragment;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Yiha_StoreOrMineFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private RtlViewPager mViewPager;
    /**
     * Pages for the pager, index-aligned with titleList: index i is the page for the tab titled
     * titleList.get(i).
     */
    private List<Fragment> roomListFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private int showType = 0; // 0 store, otherwise mine

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    public static final String SHOW_TYPE = "show_type";
    public static final String SHOW_STORE_TYPE = "show_store_type";

    /**
     * Any show type other than 0 selects owned-item pages, and showStoreType is the tab index
     * opened first; for example, newInstance(1, 2) opens the owned chat-bubble tab, since titles
     * are added as entry, frame, chat bubble, theme.
     */
    public static Fragment newInstance(int showType, int showStoreType) {
        Bundle bundle = new Bundle();
        bundle.putInt(SHOW_TYPE, showType);
        bundle.putInt(SHOW_STORE_TYPE, showStoreType);
        Fragment fragment = new Yiha_StoreOrMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterInject(View root) {
        super.afterInject(root);
        // Without arguments, the first tab opens and showType keeps its field default of 0, the
        // store mode.
        int selectPosition = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            showType = bundle.getInt(SHOW_TYPE);
            selectPosition = bundle.getInt(SHOW_STORE_TYPE);
        }
        mTabLayout = root.findViewById(R.id.store_f_tl);
        mViewPager = root.findViewById(R.id.store_f_vp);
        // Linking before the adapter exists is fine because the TabLayout repopulates its tabs
        // from the adapter's page titles when setAdapter runs, which is why custom tab views are
        // attached only after that call.
        mTabLayout.setupWithViewPager(mViewPager);
        // Clearing keeps both lists at four entries if afterInject runs again on the same
        // instance.
        titleList.clear();
        roomListFragments.clear();

        titleList.add(mContext.getString(R.string.str_entry));
        titleList.add(mContext.getString(R.string.str_frame));
        titleList.add(mContext.getString(R.string.str_chat_bubble));
        titleList.add(mContext.getString(R.string.str_theme));

        // Each title is matched against the same string resources it was built from, so every
        // title gets its store or owned page and the page order follows titleList.
        for (String title : titleList) {
            if (TextUtils.equals(title, mContext.getString(R.string.str_entry))) {
                roomListFragments.add(showType == 0?
                        Yiha_StoreEntranceFragment.newInstance(): Yiha_MineEffectFragment.newInstance());
            } else if (TextUtils.equals(title, mContext.getString(R.string.str_frame))) {
                roomListFragments.add(showType == 0?
                        Yiha_StoreFramesFragment.newInstance(): Yiha_MineFramesFragment.newInstance());
            } else if (TextUtils.equals(title, mContext.getString(R.string.str_chat_bubble))) {
                roomListFragments.add(showType == 0?
                        Yiha_StoreBubbleFragment.newInstance(): Yiha_MineBubbleFragment.newInstance());
            } else if (TextUtils.equals(title, mContext.getString(R.string.str_theme))) {
                roomListFragments.add(showType == 0?
                        Yiha_StoreThemeFragment.newInstance(): Yiha_MineThemeFragment.newInstance());
            } else {
                roomListFragments.add(showType == 0?
                        Yiha_StoreBaseFragment.newInstance(true, title): Yiha_StoreBaseFragment.newInstance(false, title));
            }
        }
        RetainingRoomPagerAdapter roomPagerAdapter = new RetainingRoomPagerAdapter(getChildFragmentManager(), roomListFragments, titleList);
        mViewPager.setAdapter(roomPagerAdapter);

        // The starting tab is set before the selection listener exists, so its selected styling
        // comes from the loop below rather than from onTabSelected.
        mViewPager.setCurrentItem(selectPosition);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Every tab gets an inflated text view, and the current page's tab is styled as selected
        // while the others are styled as unselected, because the listener only reacts to later
        // changes.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                if (tabAt != null) {
                    View view = getTabView(i);
                    tabAt.setCustomView(view);
                    if (i == mViewPager.getCurrentItem()) {
                        updateTabTextView(tabAt, true);
                    } else {
                        updateTabTextView(tabAt, false);
                    }
                }
        }
    }

    /**
     * Returns without change when tab or tab.view is null. Only a TextView in tab.getCustomView() is restyled.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.view == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null || !(tabView instanceof TextView)) {
            return;
        }
        TextView tabText =  (TextView) tabView;
        // Text appearance, background shape and text colour are switched together, so a tab is
        // always fully in the selected look or fully in the unselected look.
        tabText.setTextAppearance(mContext, isSelected?R.style.BoldTextView:R.style.MulishMediumTextView);
        tabText.setBackgroundResource(isSelected?R.drawable.shape_16r_white:R.drawable.shape_white_8_radis_16);
        tabText.setTextColor(isSelected?getResources().getColor(R.color.color_131b23):getResources().getColor(R.color.white_60));
    }

    /**
     * Returns 0 until afterInject has found the pager.
     */
    public int getCurrentViewPagerPosition() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;

    }

    /**
     * The position must be below titleList's size; if the inflated root is not a TextView, the
     * view is returned without a title and updateTabTextView later leaves it unstyled.
     */
    public View getTabView(int position) {
        LayoutInflater fromInflater = LayoutInflater.from(mContext);
        View tabView = fromInflater.inflate(R.layout.store_item_tab_text, null);
        if (tabView instanceof TextView) {
            TextView tabText = (TextView) tabView;
            tabText.setText(titleList.get(position));
        }
        return tabView;
    }

    /**
     * Moves the pager and then asks the page at that index to refresh; the page must be a
     * Yiha_StoreBaseFragment for the cast to hold.
     */
    public void setCurrentViewPagerPosition(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        // Positions at or beyond the page count skip the refresh, but setCurrentItem above has
        // already run.
        if (roomListFragments != null && roomListFragments.size() > position) {
            ((Yiha_StoreBaseFragment) roomListFragments.get(position)).refresh();
        }
    }
}
