/*
 * Shows the room square screen: a ViewPager linked to a TabLayout, with one "Party" page backed by
 * Room_PartyFragment1. afterInject sizes the status-bar spacer and fills titleStr and mFragments
 * in matching order. It then calls setViewPage, which builds the pager adapter and the custom tab
 * views and picks the first tab from remote config. onHiddenChanged calls switchRefresh to reload
 * the party list after the screen has been hidden for more than five minutes. onResume refreshes
 * the stored user role and records whether a cached own-room entry exists.
 */
package com.obnotro.app.room.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.match.common.room.HomeTabChooseBean;
import com.dallavan.match.common.room.RoomPagerAdapter;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.common.user.AppConfigLookup;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.data.JoinActivityAo;
import com.obnotro.app.room.home.data.VsUserAo;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.utils.GiftUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;
import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;
import app.image.DisplayUtils;

public class Room_RoomSquareFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept so that switchRefresh can reach the party page's refresh directly.
     */
    private Room_PartyFragment1 mRoomPartyFragment;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * mFragments and titleStr are parallel lists: index i of each gives page i and its tab label,
     * and getTabView reads titleStr by tab position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleStr = new ArrayList<>();
    /**
     * A value of 0 means the screen has never been hidden, and onHiddenChanged then skips the
     * refresh check.
     */
    private long lastHiddenTime = 0;
    public JoinActivityAo joinActivityAo = new JoinActivityAo();
    public static final String MINE_ROOM_INFO = "mine_room_info_";


    /**
     * The config key read here depends on SessionAndViewUtils.isRoleA(). An empty or unparsable value, or a null bean,
     * ends in a return of 0.
     */
    private int firstSelectTab() {
        // Callers still range-check the result, so a configured index beyond the tab count falls
        // back to tab 0.
        if (SessionAndViewUtils.isRoleA()) {
            String value = AppConfigLookup.getConfigValue("new_home_tab_choose");
            try {
                if (!TextUtils.isEmpty(value)) {
                    Gson gson = new Gson();
                    HomeTabChooseBean homeTabChooseBean = gson.fromJson(value, HomeTabChooseBean.class);
                    return homeTabChooseBean.getRoomTab();
                }
            } catch (Exception e) {
            }
        } else {
            String value = AppConfigLookup.getConfigValue("new_home_tab_choose_before_recharge");
            try {
                Gson gson = new Gson();
                HomeTabChooseBean homeTabChooseBean = gson.fromJson(value, HomeTabChooseBean.class);
                return homeTabChooseBean.getRoomTab();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    private String getRoomInfoKey()
    {
        // Builds a key like "false_mine_room_info_123_" for user id 123. It needs a stored
        // RegisterBean with userInfo.
        return new StringBuilder().append(false).append("_").append(MINE_ROOM_INFO)
                .append(SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId).append("_").toString();
    }
    @Override
    public int getLayoutId() {
        return R.layout.room_fragment_square_new;
    }


    private void setViewPage() {
        // The listener is added before the pager is linked, so selections coming from page swipes
        // also restyle the tab text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        tabLayout.setupWithViewPager(mViewPager);

        RoomPagerAdapter roomPagerAdapter = new RoomPagerAdapter(getChildFragmentManager(), mFragments, titleStr);
        mViewPager.setAdapter(roomPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置自定义tab
        int tabPosition = 0;

        // Custom views are set only after setAdapter, because the TabLayout builds its tabs from
        // the pager adapter. Tab 0 is styled as selected here by hand, since no selection event
        // has restyled it yet.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
                if (i == 0) {
                    updateTabTextView(tabAt, true);
                }
            }
        }
        int firstSelectTab = firstSelectTab();
        // With one tab, any configured value other than 0 ends on tab 0.
        if (firstSelectTab < tabLayout.getTabCount() && firstSelectTab >= 0) {
            tabPosition = firstSelectTab;
        }
        mViewPager.setCurrentItem(tabPosition);

    }

    private void updateTabTextView(TabLayout.Tab tabAt, boolean isSelect) {
        // Only TextView custom views are restyled. setTextAppearance runs first because it would
        // reset a color or size set before it. A selected tab uses 22sp white text, and an
        // unselected tab uses 18sp white_80 text.
        if (tabAt != null && tabAt.view != null && tabAt.getCustomView() != null && tabAt.getCustomView() instanceof TextView) {
            TextView tv = (TextView) tabAt.getCustomView();
            tv.setTextAppearance(mContext, R.style.MediumTextView);
            tv.setTextColor(getResources().getColor(isSelect ? R.color.white : R.color.white_80));
            tv.setTextSize(isSelect ? 22 : 18);
        }
    }

    @Override
    public void afterInject(View rootView) {
        super.afterInject(rootView);

        // The spacer view takes the status-bar height read by reflection, or 28dp when that read
        // gives 0.
        int statusBarHeightReflect = DisplayUtils.getStatusBarHeightReflect(getActivity());
        //状态栏的高度 特殊处理
        if (statusBarHeightReflect == 0) {
            statusBarHeightReflect = DisplayUtils.dpToPx(getActivity(), 28);
        }
        rootView.findViewById(R.id.statusBarHeight).setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeightReflect));


        // The title and the fragment are added at the same index before setViewPage, which reads
        // both lists.
        titleStr.add(getString(R.string.str_party));

        mRoomPartyFragment = new Room_PartyFragment1();
        mFragments.add(mRoomPartyFragment);

        tabLayout = (TabLayout) rootView.findViewById(R.id.home_tl_topic);
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        setViewPage();
        GiftUtils.refreshSmileGift();
        GiftUtils.queryTabGoods();

    }

    public View getTabView(int position) {
        // The tab layout is inflated with no parent; the tab view is given its text only when the
        // inflated root is a TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_tab_text_home_room, null);
        if (view instanceof TextView) {
            ((TextView) view).setText(titleStr.get(position));
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        switch (v.getId()) {

        }
    }

    /**
     * Five minutes is 300000 ms. For example, hidden at t and shown at t+301000 triggers a
     * refresh, while t+299000 does not.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            lastHiddenTime = System.currentTimeMillis();
        } else {
            //隐藏超过5分钟，就自动刷新
            if (lastHiddenTime != 0 && System.currentTimeMillis() - lastHiddenTime > 300000) {
                switchRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the user by uid. On success, only the role is copied into the stored
        // RegisterBean, which is then saved; no failure handler is given here.
        VsUserAo vsUserAo = new VsUserAo();
        vsUserAo.vsId = String.valueOf(SessionAndViewUtils.getUid());
        Room_HomeModel.queryUserVsid(vsUserAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                registerBean.userInfo.role = userInfoBean.role;
                SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
            }
        });
        // When the cached own-room JSON yields no bean, selfHadRoom is stored as false; otherwise
        // it is stored as true.
        RoomBean userRoom = AppHelpers.fromJson(RoomGuideStore.getString(mContext,
                getRoomInfoKey(), ""), RoomBean.class);
        if (userRoom == null) {
            RoomGuideStore.putBoolean(AppContextHolder.context, "selfHadRoom", false);
        } else {
            RoomGuideStore.putBoolean(AppContextHolder.context, "selfHadRoom", true);
        }
    }


    /**
     * Does nothing before the view is built or when a page other than 0 is current. It also needs
     * the party fragment's pager and a non-empty room list before calling onRefresh on its party
     * fragment.
     */
    public void switchRefresh() {
        if (mViewPager == null) return;
        //派对页是唯一的页面，位于第0页
        if (mViewPager.getCurrentItem() == 0) {
            if (mRoomPartyFragment == null || mRoomPartyFragment.vp == null || mRoomPartyFragment.getRoomListFragments().size() <= 0) {
                return;
            }
            if (mRoomPartyFragment.getPartyFragment() != null) {
                mRoomPartyFragment.getPartyFragment().onRefresh();
            }
        }
    }

    /**
     * View models built through the default factory receive no creation extras from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
