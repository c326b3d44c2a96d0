/*
 * Shows a bottom-anchored dialog with two pages in a ViewPager, a lucky gift ranking and a lucky
 * gift history, each with a tab. onCreateView stores the activity as the context, inflates the
 * layout and calls afterInject. afterInject fills the parallel titleStr and mFragments lists, then
 * initView builds the pager and tabs from them. A tab listener restyles each tab's custom TextView
 * as the selection changes, onStart sizes and places the window, and onDestroy empties both lists.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import app.storage.DisplayMetricsUtil;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.luckgiftrank.LuckGiftHistoryFragment;
import com.obnotro.app.room.gift.luckgiftrank.RankFragment;

import java.util.ArrayList;
import java.util.List;

public class LuckGiftRankingDialog extends DialogFragment {
    private Context mContext;
    /**
     * mFragments and titleStr are parallel: page i shows mFragments.get(i) under titleStr.get(i),
     * so both must be filled in the same order and with the same count.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    private TabLayout tab_luck_gift;
    private ViewPager rtl_luck_view_pager;
    public List<String> titleStr = new ArrayList<>();
    private View view;

    /**
     * Reads the dialog's shared lists directly, so the page count is whatever mFragments holds
     * when the pager asks for it.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if titleStr has fewer entries than mFragments.
            return titleStr.get(position);
        }
    }

    /**
     * Titles and fragments must be added before initView, because setupWithViewPager makes one tab
     * per adapter page and getTabView reads the titles by index.
     */
    private void afterInject() {
        titleStr.add(mContext.getString(R.string.str_luck_gift_rank));
        titleStr.add(mContext.getString(R.string.str_luck_gift_history));
        mFragments.add(RankFragment.getInstance());
        mFragments.add(LuckGiftHistoryFragment.getInstance());
        initView();
    }

    private void initView() {
        tab_luck_gift = view.findViewById(R.id.tab_luck_gift);
        rtl_luck_view_pager = view.findViewById(R.id.rtl_luck_view_pager);
        PagerAdapter mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        rtl_luck_view_pager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between the tabs.
        rtl_luck_view_pager.setOffscreenPageLimit(2);
        // While setupWithViewPager runs, the tabs have no custom views yet, so any selection
        // callback it fires does nothing; that is why the loop below styles tab 0 by hand.
        tab_luck_gift.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        tab_luck_gift.setupWithViewPager(rtl_luck_view_pager);
        // Gives each generated tab an inflated text view, and marks tab 0 as selected because it
        // is the page shown first.
        for (int i = 0; i < tab_luck_gift.getTabCount(); i++) {
            TabLayout.Tab tab = tab_luck_gift.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (i == 0) {
                    updateTabTextView(tab, true);
                }
            }
        }
    }

    /**
     * Each call creates a new instance and shows it under the tag "tag".
     */
    public static void showDialog(FragmentManager manager) {
        LuckGiftRankingDialog message = new LuckGiftRankingDialog();
        message.show(manager, "tag");
    }

    /**
     * Does nothing unless tab.view is non-null and tab.getCustomView() is a TextView. This makes the call safe to
     * repeat for tabs that have no custom view yet.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (null == tab || tab.view == null) return;
        if (tab.getCustomView() != null && tab.getCustomView() instanceof TextView) {
            TextView curTextView = (TextView) tab.getCustomView();
            if (isSelect) {
                curTextView.setTextAppearance(mContext, R.style.TabLayout_select_textSize);
                curTextView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            } else {
                curTextView.setTextAppearance(mContext, R.style.TabLayout_unselect_textSize);
                curTextView.setTextColor(mContext.getResources().getColor(R.color.white_60));
            }
        }
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the root's layout params are not applied, and the title
        // is set only when the root itself is a TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text, null);
        if (view instanceof TextView) {
            ((TextView) view).setText(titleStr.get(position));
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext stays null until this runs, and getTabView and updateTabTextView both need it.
        mContext = getActivity();
        view = inflater.inflate(R.layout.dialog_luck_gift_ranking, container, false);
        afterInject();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties both lists so the dialog no longer holds the page fragments or titles after it
        // is destroyed.
        if (mFragments != null) {
            mFragments.clear();
        }
        if (titleStr != null) {
            titleStr.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) return;
        // With a transparent window background, only what the inflated layout draws is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() == null) return;
        WindowManager windowManager = getActivity().getWindowManager();
        if (windowManager == null) return;
        windowManager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Anchored to the bottom and full width, and dimAmount 0 leaves the activity behind
        // undimmed.
        layoutParams.gravity = Gravity.BOTTOM;
        // The height is 75% of the screen, for example 2000 px gives 1500 px.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0f;
        layoutParams.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.75);
        dialogWindow.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras, so view model factories get none of the defaults, such as
        // the fragment's arguments.
        return CreationExtras.Empty.INSTANCE;
    }
}
