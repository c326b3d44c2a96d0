/*
 * Loads the room's task list and shows it as one or two tab pages. lazyInit runs initView, which
 * queries tasks for the current user and room. When the host activity is still alive, it buckets
 * the returned cards by type, serializes the whole response into json, and calls showUI with the
 * new-anchor and new-fan buckets. showUI shows only a weekly page if neither bucket has a card in
 * state 1; otherwise it shows a new-anchor page and a weekly page, each built from json. The outer
 * lists feed the inner PagerAdapter, and onClick uses the tab count and selected position to build
 * the rules page URL.
 */
package com.obnotro.app.room.room.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.match.common.room.BaseLazyFragment;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.QueryTargetAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.data.TargetBean;
import com.obnotro.app.room.widget.NewAnchorTargetFragment;
import com.obnotro.app.room.widget.WeekTargetFragment;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;
import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * 直播间内页可见的任务列表
 */
public class TargetFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * mFragments and titleStr back PagerAdapter and share the same indices, which are also the tab
     * positions. showUI clears and refills both lists.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> titleStr = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Holds the index of the selected tab. The tab listener updates it and onClick reads it, and
     * it starts at 0, which matches the pager's initial page.
     */
    public int position;
    /**
     * Holds the whole response re-serialized in onSuccess, covering every type. Both child page
     * constructors receive it.
     */
    private String json; //服务端返回的任务的json
    public View rootView;

    private CountDownTimer startDownTimer;
    private NewAnchorTargetFragment newAnchorTargetFragment;
    private WeekTargetFragment weekTargetFragment;

    private long currentTime = 0;

    private long totalTime = 0;

    private void initView() {

        // The request carries the current user id and this room's id.
        QueryTargetAo queryTargetAo = new QueryTargetAo();
        queryTargetAo.userId = SessionAndViewUtils.getUserId();
        queryTargetAo.roomId = RoomManager.getInstance().getMyRoomId();
        // The callback captures these lists and fills them only after the response arrives.
        List<TargetBean.Card> cardsRoom = new ArrayList<>();
        List<TargetBean.Card> cardsAnchor = new ArrayList<>();
        List<TargetBean.Card> cardsCpRoom = new ArrayList<>();
        List<TargetBean.Card> cardsFans = new ArrayList<>();
        List<TargetBean.Card> cardsTargetNewAnchor = new ArrayList<>();
        List<TargetBean.Card> cardsTargetNewFans = new ArrayList<>();

        RoomModel.getInstance().queryTargetInfo(queryTargetAo, new RetrofitCallback<List<TargetBean>>() {
            @Override
            public void onSuccess(List<TargetBean> data) {
                // The response arrives asynchronously, so no UI is built if the host activity is
                // gone or finishing.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    // A null or empty response shows a toast and builds no pages. Cards whose type
                    // is outside 0 to 5 are dropped.
                    if (data != null && data.size() > 0) {
                        //根据type分组 房间-主播-CP房-房间粉丝-新人主播-新人粉丝
                        for (TargetBean targetBean : data) {
                            //0-房间,1-主播,2-CP房,3-房间粉丝,4-新人主播,5-新人粉丝
                            if (targetBean.type == 0) {
                                cardsRoom.addAll(targetBean.cards);
                            } else if (targetBean.type == 1) {
                                cardsAnchor.addAll(targetBean.cards);
                            } else if (targetBean.type == 2) {
                                cardsCpRoom.addAll(targetBean.cards);
                            } else if (targetBean.type == 3) {
                                cardsFans.addAll(targetBean.cards);
                            } else if (targetBean.type == 4) {
                                cardsTargetNewAnchor.addAll(targetBean.cards);
                            } else if (targetBean.type == 5) {
                                cardsTargetNewFans.addAll(targetBean.cards);
                            }
                        }

                        Gson gson = new Gson();
                        // Serializing happens after grouping, but it uses the untouched response,
                        // so json holds all types.
                        json = gson.toJson(data);
                        showUI(cardsTargetNewAnchor, cardsTargetNewFans);
                    } else {
                        ToastUtils.showResToast(R.string.str_no_target_found);
                    }
                }

            }
        });


        // The request has already been sent at this point, so a fragment without arguments still
        // loads its tasks.
        if (getArguments() == null) return;

        getArguments();


    }

    /**
     * Stores the given string in the arguments under "json".
     */
    public static TargetFragment newInstance(String json) {
        Bundle args = new Bundle();
        TargetFragment fragment = new TargetFragment();
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyInit(View rootView) {
        initView();
    }

    private void showUI(List<TargetBean.Card> cardsTargetNewAnchor, List<TargetBean.Card> cardsTargetNewFans) {

        TargetBean.Card cardsNewAnchor = null;
        TargetBean.Card cardsNewFans = null;
        mFragments.clear();
        titleStr.clear();

        // Only whether some card has state 1 matters for the branch below. If several match, the
        // last one is kept.
        for (TargetBean.Card card : cardsTargetNewAnchor) {
            if (card.state == 1) {
                cardsNewAnchor = card;
            }
        }
        for (TargetBean.Card card : cardsTargetNewFans) {
            if (card.state == 1) {
                cardsNewFans = card;
            }
        }

        tabLayout = rootView.findViewById(R.id.tl_topic);
        // With no state-1 card in either list there is a single weekly page and the tab strip is
        // hidden. Otherwise the new-anchor page comes first at index 0 and the weekly page second.
        if (cardsNewAnchor == null && cardsNewFans == null) {
            //增加一个周结任务页面
            titleStr.add(AppContextHolder.context.getString(R.string.str_weekly));
            weekTargetFragment = new WeekTargetFragment(json);
            mFragments.add(weekTargetFragment);
            tabLayout.setVisibility(View.GONE);
        } else {
            titleStr.add(AppContextHolder.context.getString(R.string.str_new_anchor));
            //增加一个周结任务页面
            titleStr.add(AppContextHolder.context.getString(R.string.str_weekly));
            newAnchorTargetFragment = new NewAnchorTargetFragment(json);
            mFragments.add(newAnchorTargetFragment);

            weekTargetFragment = new WeekTargetFragment(json);
            mFragments.add(weekTargetFragment);


        }


        ViewPager viewPager = rootView.findViewById(R.id.viewPage);
        // The adapter reads mFragments and titleStr directly, so they must be filled before this
        // line.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive.
        viewPager.setOffscreenPageLimit(2);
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
        // This call rebuilds the tabs from getPageTitle, so the custom views must be set in the
        // loop after it.
        tabLayout.setupWithViewPager(viewPager);
        //设置TabView
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView());//设置了布局的view
                // Only the pager's current item, index 0 at this point, starts with the selected
                // look.
                if (i == viewPager.getCurrentItem()) {//默认选中
                    updateTabTextView(tabAt, true);
                } else {
                    updateTabTextView(tabAt, false);
                }
            }
        }
        // The rule icon is made visible only for anchors, but the click listener is attached in
        // every case.
        if (SessionAndViewUtils.getCurrentUser().isUserAnchor()) {
            rootView.findViewById(R.id.iv_rule).setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.iv_rule).setOnClickListener(this);
    }

    /**
     * Both title labels are set from titleStr by tab position before visibility is toggled. The
     * custom view must contain tv_select and tv_not_select.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        if (tab == null) {
            return;
        }
        int position = tab.getPosition();
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView_select = (TextView) customView.findViewById(R.id.tv_select);
            TextView textView_noselect = (TextView) tab.getCustomView().findViewById(R.id.tv_not_select);

            textView_select.setText(titleStr.get(position));
            textView_noselect.setText(titleStr.get(position));
            if (select) {
                textView_select.setVisibility(View.VISIBLE);
                textView_noselect.setVisibility(View.GONE);
            } else {
                textView_select.setVisibility(View.GONE);
                textView_noselect.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets rootView, which showUI uses for every view lookup. It inflates the same layout
        // that getLayoutId returns.
        rootView = inflater.inflate(R.layout.dialog_room_target_test, container, false);
        return rootView;
    }

    /**
     * Every call reads the outer lists, so the page count and titles follow mFragments and
     * titleStr.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleStr.get(position);
        }

    }

    public View getTabView() {
        // The tab view is inflated with no parent; updateTabTextView fills in its texts.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.target_custom_tab_layout_text, null);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_target_test;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_rule) {
            // A single title means only the weekly page exists, so newAnchor is false. The time
            // parameter carries the current milliseconds.
            if (titleStr.size() == 1) {//只有周结任务页
                String baseUrl = AppHelpers.targetRulesUrl();
                UserInfoBean userInfo = SessionAndViewUtils.getCurrentUser();
                String ruleUrl = baseUrl + "?time=" + System.currentTimeMillis() + "&role=" + userInfo.role + "&anchorRole=" + userInfo.anchorRole + "&newAnchor=" + false;
                ServiceLocator.getService(Yiha_Service.class).startWebView(getContext(), ruleUrl, "NO_TITLE");
            } else {//新人主播页和周结任务页
                String baseUrl = AppHelpers.targetRulesUrl();
                UserInfoBean userInfo = SessionAndViewUtils.getCurrentUser();
                // With two pages, newAnchor is true only while tab 0, the new-anchor page, is
                // selected; for example "...&newAnchor=true" on that tab.
                String ruleUrl = baseUrl + "?time=" + System.currentTimeMillis() + "&role=" + userInfo.role + "&anchorRole=" + userInfo.anchorRole + "&newAnchor=" + (position == 0);
                ServiceLocator.getService(Yiha_Service.class).startWebView(getContext(), ruleUrl, "NO_TITLE");
            }


        }
    }
}
