/*
 * Hosts a search box above a two-page ViewPager whose tabs are room and user search. A keyboard
 * search action sends the trimmed text to the fragment of the current page. The room fragment gets
 * the text as it is. The user fragment gets it only after it passes a length check and parses as a
 * long. Changing pages updates the hint and resets the newly shown fragment with an empty query.
 * Tabs use inflated TextViews, which updateTabTextView restyles on selection.
 */
package com.obnotro.app.room.search;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.image.DisplayUtils;

import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.RoomPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索房间和用户的结果页
 */
public class SearchRoomUserResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_clean;
    private TextView tv_cancel;
    private EditText et_search;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleStr = new ArrayList<>();
    private SearchRoomFragment roomFragment;
    private SearchUserFragment userFragment;

    private void search() {
        // Page 0 is the room fragment because roomFragment is added to mFragments first, and the
        // user fragment is on page 1.
        if (mViewPager.getCurrentItem() == 0) {
            String searchContent = et_search.getText().toString().trim();
            roomFragment.setRoomId(searchContent);

        } else {
            String searchContent = et_search.getText().toString().trim();
            // The length is checked before parsing. For example, "1234" is rejected here, while
            // "12345" goes on to Long.parseLong.
            if (searchContent.length() < 5) {
                et_search.setText("");
                ToastUtils.showAppNotificationToast(getString(R.string.str_please_enter_correct_user_id));
                return;
            }

            long userId = 0;
            try {
                // Long.parseLong throws on non-digit text such as "abcde" and on values beyond the
                // long range, such as a 20-digit string. Both cases clear the box and show the
                // same toast.
                userId = Long.parseLong(searchContent);
            } catch (Exception e) {
                et_search.setText("");
                ToastUtils.showAppNotificationToast(getString(R.string.str_please_enter_correct_user_id));
                return;
            }
            userFragment.setDisplayId(userId);
        }
    }


    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // Only custom views that are TextViews are restyled, so a tab without one, or with another
        // view type, is skipped.
        if (tab != null && tab.view != null && tab.getCustomView() != null) {
            if (!(tab.getCustomView() instanceof TextView)) {
                return;
            }
            TextView tabTextView = (TextView) tab.getCustomView();
            // Color and size are set after setTextAppearance so they override any color or size
            // that the style applies.
            tabTextView.setTextAppearance(mContext, isSelected ? R.style.MulishBoldTextView : R.style.MulishMediumTextView);
            tabTextView.setTextColor(getResources().getColor(isSelected ? R.color.white : R.color.white_60));
            // TextView.setTextSize(float) uses sp, so the selected tab is 18 sp and the others are
            // 14 sp.
            tabTextView.setTextSize(isSelected ? 18 : 14);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_user_search_result;
    }

    @Override
    public void afterInject() {
        super.afterInject();

        int statusBarHeight = DisplayUtils.getStatusBarHeightReflect(this);
        // When the reflected status bar height is 0, a height of 28 dp is used, so the spacer view
        // is never collapsed.
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dpToPx(this, 28);
        }
        View statusBarView = (View) findViewById(R.id.statusBarHeight);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        iv_clean = (ImageView) findViewById(R.id.iv_et_clean);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search = (EditText) findViewById(R.id.et_search);
        tabLayout = (TabLayout) findViewById(R.id.search_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        iv_clean.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key reports actionId 0, which equals IME_ACTION_UNSPECIFIED, so
                // it also triggers a search. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Titles and fragments are added in the same order, index 0 room and index 1 user; search,
        // getTabView and onPageSelected depend on this order.
        titleStr.add(getString(R.string.str_room));
        titleStr.add(getString(R.string.str_user));
        roomFragment = new SearchRoomFragment();
        userFragment = new SearchUserFragment();
        mFragments.add(roomFragment);
        mFragments.add(userFragment);

        // With two pages and a limit of 2, both fragments stay attached while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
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
        // The tabs come from the pager adapter, so they exist only after setAdapter below; the
        // custom-view loop must run after that.
        tabLayout.setupWithViewPager(mViewPager);

        RoomPagerAdapter roomPagerAdapter = new RoomPagerAdapter(getSupportFragmentManager(), mFragments, titleStr);
        mViewPager.setAdapter(roomPagerAdapter);
        // This runs before the page listener is added, so the first page does not trigger a reset
        // or a hint change.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    et_search.setHint(getString(R.string.str_search_room_id));
                    // Passing an empty ID makes SearchRoomFragment send no request, so the old
                    // result stays visible.
                    roomFragment.setRoomId("");
                } else {
                    et_search.setHint(getString(R.string.str_search_user_id));
                    userFragment.setDisplayId(0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (i == 0) {
                    // Tab 0 is styled here by hand because any earlier onTabSelected for it ran
                    // while getCustomView was still null.
                    updateTabTextView(tab, true);
                }
            }
        }
    }

    public View getTabView(int position) {
        // The view is inflated without a parent, and a title is set only if the layout's root is a
        // TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_tab_text, null);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(titleStr.get(position));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The same listener serves both views, and they are told apart by identity: cancel closes
        // the screen and the clean icon empties the box.
        if (view.equals(tv_cancel)) {
            finish();
        } else if (view.equals(iv_clean)) {
            et_search.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a request to show the keyboard for et_search 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(et_search);
            }
        }, 500);
    }
}
