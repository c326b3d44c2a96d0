/*
 * Hosts the store screen with two tabs, store and mine, each a Yiha_StoreOrMineFragment built with
 * the requested store type. The tabs sit in a ViewPager bound to a TabLayout whose custom text
 * tabs are restyled when selected. A filter button opens Yiha_StoreMenuPop and broadcasts the
 * chosen filter as a StoreFilterBean over EventBus. The activity is itself an EventBus subscriber
 * from afterInject until onDestroy, and a "goCheckMine" string event moves it to the mine tab.
 * createActivity fills in the two intent extras that this screen reads.
 */
package com.obnotro.app.room.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.RetainingRoomPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.store.data.StoreFilterBean;
import com.obnotro.app.room.store.data.StorePopMenuBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

import app.image.DisplayUtils;

public class Yiha_StoreActivity extends BaseActivity {
    private ImageView iv_back;
    private TabLayout tabLayout;
    private ViewPager rtlViewPager;
    private ImageView store_filter;//筛选

    private int showType;
    public static String SHOW_TYPE = "show_type";
    public static String SHOW_STORE_TYPE = "show_store_type";
    /**
     * Holds the last value reported by the filter popup.
     */
    public int filterType = 0;//0:排序（默认） 1：价格高到底 2：价格低到高 3：在售
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleStr = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * Any tab above 0 opens mine and everything else opens store, so 3 gives 1 and 0 or -1 gives
     * 0.
     */
    public static void createActivity(Context context, int tab, int showStoreType) {
        Intent intent = new Intent(context, Yiha_StoreActivity.class);
        intent.putExtra(SHOW_TYPE, tab > 0 ? 1 : 0);//0:store  1: mine
        intent.putExtra(SHOW_STORE_TYPE, showStoreType);
        context.startActivity(intent);
    }

    @Override
    public void afterInject() {
        super.afterInject();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int statusBarHeight = DisplayUtils.getStatusBarHeightReflect(this);
        // If the reflected status bar height comes back as 0, a 28dp spacer is used instead.
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dpToPx(this, 28);
        }
        View statusBarHeightView = findViewById(R.id.statusBarHeight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarHeightView.setLayoutParams(layoutParams);

        int showStoreType = 0;
        Intent intent = getIntent();
        // Without SHOW_TYPE, both values stay 0, so the store tab opens with store type 0.
        if (intent != null && intent.hasExtra(SHOW_TYPE)) {
            showType = intent.getIntExtra(SHOW_TYPE, 0);
            showStoreType = intent.getIntExtra(SHOW_STORE_TYPE, 0);
        }
        titleStr.add(getString(R.string.str_store));
        titleStr.add(getString(R.string.str_mine));
        // Fragment order matches titleStr and the SHOW_TYPE values: index 0 is store and index 1
        // is mine.
        mFragments.add(Yiha_StoreOrMineFragment.newInstance(0, showStoreType));
        mFragments.add(Yiha_StoreOrMineFragment.newInstance(1, showStoreType));
        iv_back = findViewById(R.id.store_iv_back);
        tabLayout = findViewById(R.id.store_tl_topic);
        rtlViewPager = findViewById(R.id.store_vp);
        store_filter = findViewById(R.id.store_filter);
        rtlViewPager.setAdapter(new RetainingRoomPagerAdapter(getSupportFragmentManager(), mFragments, titleStr));
        tabLayout.setupWithViewPager(rtlViewPager);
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

        //更新选中tab的样式
        rtlViewPager.setCurrentItem(showType);
        // Tabs only get their custom TextViews here, after setCurrentItem, so the listener's
        // styling found no custom view. The current tab is therefore styled again explicitly.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View tabView = getTabView(i);
                tabAt.setCustomView(tabView);

                if (i == rtlViewPager.getCurrentItem()) {
                    updateTabTextView(tabAt, true);
                }
            }
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Items are added in the same order as the filterType codes, and only the first starts
        // selected.
        StorePopMenuBean m1 = new StorePopMenuBean(true, getString(R.string.str_default));
        StorePopMenuBean m2 = new StorePopMenuBean(false, getString(R.string.str_high_level));
        StorePopMenuBean m3 = new StorePopMenuBean(false, getString(R.string.str_low_level));
        StorePopMenuBean m4 = new StorePopMenuBean(false, getString(R.string.str_available_for_sale));
        List<StorePopMenuBean> menuList = new ArrayList<>();
        menuList.add(m1);
        menuList.add(m2);
        menuList.add(m3);
        menuList.add(m4);
        store_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu(menuList);
            }
        });
    }

    public View getTabView(int position) {
        // Inflated with no parent, and the title is set only when the layout's root is a TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_tab_text, null);
        if (view instanceof TextView) {
            ((TextView) view).setText(titleStr.get(position));
        }
        return view;

    }

    //toggle selected tab text style
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a view, or whose custom view is not a TextView, are left unchanged.
        if (tab == null || tab.view == null) return;
        View view = tab.getCustomView();
        if (view != null) {
            if (view instanceof TextView) {
                TextView tabSelect = (TextView) view;
                tabSelect.setTextAppearance(mContext, isSelect ? R.style.HomeTitleText : R.style.MediumTextView);
                //字体颜色
                tabSelect.setTextColor(getResources().getColor(isSelect ? R.color.white : R.color.white_60));
                // The explicit size overrides whatever size the chosen text appearance set: 20
                // when selected, 18 otherwise.
                tabSelect.setTextSize(isSelect ? 20f : 18f);
            }
        }
    }

    private void showPopMenu(List<StorePopMenuBean> menuList) {
        Yiha_StoreMenuPop popMenu = new Yiha_StoreMenuPop(mContext, menuList, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                // The popup's reported value is stored and posted as a StoreFilterBean to every
                // subscriber.
                filterType = integer;
                //发送筛选消息
                EventBus.getDefault().post(new StoreFilterBean(integer));
                return null;
            }
        });
        // The helper computes x and y from the anchor and the popup's content view, which are
        // applied as offsets from the top-start corner.
        int[] toastPos = PopHelperKt.calculatePopWindowPos(store_filter, popMenu.getContentView(), 15);
        popMenu.showAtLocation(store_filter, Gravity.TOP | Gravity.START, toastPos[0], toastPos[1]);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterInject so EventBus stops delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String msg) {
        // The event is handled only for the exact "goCheckMine" message, and only once both
        // fragments exist.
        if (msg != null && mFragments != null && mFragments.size() > 1 &&
                TextUtils.equals(msg, "goCheckMine")) {
            if (rtlViewPager != null) {
                rtlViewPager.setCurrentItem(1);
                // The store fragment's inner pager position is copied to the mine fragment, so
                // both show the same sub-page.
                int currentViewPagerPosition = ((Yiha_StoreOrMineFragment) mFragments.get(0)).
                        getCurrentViewPagerPosition();
                ((Yiha_StoreOrMineFragment) mFragments.get(1)).setCurrentViewPagerPosition(currentViewPagerPosition);
            }

        }
    }

}
