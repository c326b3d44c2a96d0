/*
 * Shows a bottom sheet dialog of target cards parsed from a JSON argument, split into a new-anchor
 * page and a weekly page inside a ViewPager with a TabLayout. newInstance stores the JSON in the
 * arguments, and onCreateView inflates the layout and then runs initView. initView parses the
 * list, decides whether the new-anchor page appears, and fills mFragments and titleStr, which
 * PagerAdapter and updateTabTextView read by the same index. The tab listener keeps position
 * current, and onClick uses it for the newAnchor flag of the rules page URL. onStart sizes the
 * window once it exists.
 */
package com.obnotro.app.room.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import app.logproducer.AppContextHolder;
import locator.ServiceLocator;
import app.storage.DisplayMetricsUtil;

import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

public class Room_TargetView_NewAndWeek extends DialogFragment implements View.OnClickListener {

    /**
     * Pages of the ViewPager. Index i here matches index i in titleStr, and both lists are filled
     * only in initView.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab and page titles, parallel to mFragments. Its size is 1 when only the weekly page is
     * shown, which onClick checks.
     */
    public List<String> titleStr = new ArrayList<>();
    private WeekTargetFragment weekTargetFragment;
    private NewAnchorTargetFragment newAnchorTargetFragment;
    private ImageView resize_imageView;
    private TabLayout tabLayout;
    public View rootView;
    private String json;
    private CountDownTimer startDownTimer;
    private long currentTime = 0;
    private long totalTime = 0;
    /**
     * Index of the selected tab, set by the tab listener. It stays 0, the first page, until a tab
     * is selected.
     */
    public int position;

    private void initView() {

        // Without arguments the method returns before any page, adapter or listener is set up, so
        // only the bare inflated layout remains.
        if (getArguments() == null) {
            return;
        }

        json = getArguments().getString("json");


        Gson gson = new Gson();
        List<TargetBean> list = gson.fromJson(json, new TypeToken<ArrayList<TargetBean>>() {
        }.getType());

        ArrayList<TargetBean.Card> newAnchors = new ArrayList<>();

        ArrayList<TargetBean.Card> weekTargets = new ArrayList<>();

        // Cards of every entry with type 4 go to the new-anchor list and cards with type 5 go to
        // the weekly list. Entries of any other type are ignored.
        for (TargetBean anchor : list) {
            if (anchor.type == 4) {
                newAnchors.addAll(anchor.cards);
            } else if (anchor.type == 5) {
                weekTargets.addAll(anchor.cards);
            }
        }

        TargetBean.Card newCard = null;
        TargetBean.Card weekCard = null;
        // Each loop keeps the last card whose state is 1, so states [1, 0, 1] pick the third card.
        // Only whether some card was found is used below.
        for (TargetBean.Card newAnchor : newAnchors) {
            if (newAnchor.state == 1) {
                newCard = newAnchor;
            }
        }

        for (TargetBean.Card weekAnchor : weekTargets) {
            if (weekAnchor.state == 1) {
                weekCard = weekAnchor;
            }
        }



        tabLayout = rootView.findViewById(R.id.tl_topic);


        // A state-1 card in either list adds the new-anchor page at index 0 and the weekly page at
        // index 1. Otherwise the weekly page is the only one and the tab strip is hidden.
        if (newCard != null || weekCard != null) {
            mFragments.add(newAnchorTargetFragment = new NewAnchorTargetFragment(json));
            titleStr.add(AppContextHolder.context.getString(R.string.str_new_anchor));
            mFragments.add(weekTargetFragment = new WeekTargetFragment(json));
            titleStr.add(AppContextHolder.context.getString(R.string.str_weekly));
        } else {
            mFragments.add(weekTargetFragment = new WeekTargetFragment(json));
            titleStr.add(AppContextHolder.context.getString(R.string.str_weekly));
            tabLayout.setVisibility(View.GONE);
        }


        ViewPager viewPager = rootView.findViewById(R.id.viewPage);
        PagerAdapter t1 = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(t1);
        // A limit of 2 keeps both page fragments alive while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        resize_imageView = rootView.findViewById(R.id.resize_imageView);


        // Selecting a tab switches its text to the selected style and records its index in
        // position for onClick.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        // setupWithViewPager creates one tab per page from getPageTitle. The loop then gives each
        // tab the custom layout and styles it by whether it is the pager's current item.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView());
            }
            if (i == viewPager.getCurrentItem()) {
                updateTabTextView(tab, true);
            } else {
                updateTabTextView(tab, false);
            }
        }

        rootView.findViewById(R.id.iv_rule).setOnClickListener(this);
        View bodyView = rootView.findViewById(R.id.body_view);
        if (bodyView != null) {
            bodyView.setOnClickListener(this);
        }
    }


    /**
     * Inflates a new tab view with no parent. Each tab needs its own instance holding the
     * tv_select and tv_not_select texts.
     */
    public View getTabView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.target_custom_tab_layout_text, null);
        return view;
    }

    /**
     * The JSON travels in the arguments bundle under the "json" key, which initView reads back.
     */
    public static Room_TargetView_NewAndWeek newInstance(String string) {
        Bundle args = new Bundle();
        Room_TargetView_NewAndWeek fragment = new Room_TargetView_NewAndWeek();
        args.putString("json", string);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Both text views get the same title from titleStr at the tab's index, and only the one
     * matching select stays visible. Tabs without a custom view are left unchanged.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        if (tab == null) {
            return;
        }
        int position = tab.getPosition();
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tvSelect = tabView.findViewById(R.id.tv_select);
            TextView tvNotSelect = tab.getCustomView().findViewById(R.id.tv_not_select);
            tvSelect.setText(titleStr.get(position));
            tvNotSelect.setText(titleStr.get(position));
            if (select) {
                tvSelect.setVisibility(View.VISIBLE);
                tvNotSelect.setVisibility(View.GONE);
            } else {
                tvSelect.setVisibility(View.GONE);
                tvNotSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves pages directly from mFragments and titleStr, so its count and titles follow whatever
     * initView added before setAdapter.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleStr.get(position);
        }
    }


    /**
     * The dialog is dismissed first, then each child page's own dismiss runs and the timer is
     * cancelled and cleared. An exception at any step is swallowed and skips the steps after it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (weekTargetFragment != null) {
                weekTargetFragment.dismiss();
            }
            if (newAnchorTargetFragment != null) {
                newAnchorTargetFragment.dismiss();
            }
            if (startDownTimer != null) {
                startDownTimer.cancel();
                startDownTimer = null;
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // With a single weekly page the rules URL always carries newAnchor=false. With two pages
        // it is true only while the first, new-anchor tab is selected.
        if (v.getId() == R.id.iv_rule) {
            if (titleStr.size() == 1) {
                String url = AppHelpers.targetRulesUrl();
                UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
                url = url + "?time=" + System.currentTimeMillis() + "&role=" + userInfoBean.role + "&anchorRole=" + userInfoBean.anchorRole + "&newAnchor=" + false;
                ServiceLocator.get(Yiha_Service.class).startWebView(getContext(), url, "NO_TITLE");
            } else {
                String url = AppHelpers.targetRulesUrl();
                UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
                url = url + "?time=" + System.currentTimeMillis() + "&role=" + userInfoBean.role + "&anchorRole=" + userInfoBean.anchorRole + "&newAnchor=" + (position == 0);
                ServiceLocator.get(Yiha_Service.class).startWebView(getContext(), url, "NO_TITLE");
            }
        } else if (v.getId() == R.id.body_view) {
            // Closing goes through the overridden dismiss, so the child pages are dismissed too.
            dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initView, which finds every view through it.
        rootView = inflater.inflate(R.layout.dialog_room_target_test, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart. The layout changes run only when the activity and
        // its WindowManager are present.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);//获取当前屏幕
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.dimAmount = 0.0f;
                    // Height is 80% of the screen height truncated to int, e.g. a 2000 px screen
                    // gives 1600 px. Width fills the screen, the sheet sits at the bottom and
                    // nothing behind it is dimmed.
                    params.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.8);
                    window.setAttributes(params);
                }
            }

        }
    }

    /**
     * Returns empty creation extras, so view-model factories using this fragment receive no extras
     * from it.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
