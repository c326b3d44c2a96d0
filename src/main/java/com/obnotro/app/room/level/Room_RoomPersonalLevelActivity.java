/*
 * Hosts level pages in a swipeable pager with a tab strip. createActivity passes a start page
 * index as an extra, and afterInject reads it before building the views and the back button
 * handler. initViewPager gives a fragment list and a title list to RoomPagerAdapter and links the
 * tabs to the pager. It restyles a tab's text when that tab's selection changes, and on every page
 * selection it passes the shown index to updateBgResource.
 */
package com.obnotro.app.room.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.image.DisplayUtils;

import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.RoomPagerAdapter;
import com.dallavan.match.common.widget.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;

import java.util.ArrayList;
import java.util.List;

public class Room_RoomPersonalLevelActivity extends BaseActivity {
    /**
     * Intent extra key that holds the start page index.
     */
    public static final String ROOM_LEVEL_FROM = "room_level_from";

    /**
     * from is the start page index. The pager keeps it within its pages, and updateBgResource is
     * given the page the pager shows.
     */
    public static void createActivity(Context context, int from) {
        Intent intent = new Intent(context, Room_RoomPersonalLevelActivity.class);
        intent.putExtra(ROOM_LEVEL_FROM, from);
        context.startActivity(intent);
    }

    private TabLayout tabLayout;
    /**
     * Stays 0, the first page, unless the starting intent carries ROOM_LEVEL_FROM.
     */
    private int currentPage;
    private ImageView iv_back;
    private RtlViewPager viewPager;
    private View bgView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_personal_level;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        bgView = findViewById(R.id.view_bg_gaint);
        iv_back = findViewById(R.id.level_iv_back);
        tabLayout = findViewById(R.id.level_tl_topic);
        viewPager = findViewById(R.id.level_vp);
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragmentList.add(Room_RoomLevelFragment.newInstance());
        titles.add(getString(R.string.str_personal_level));
        titles.add(getString(R.string.str_room_level));
        RoomPagerAdapter adapter = new RoomPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // The selection listener is added after setupWithViewPager has created the tabs from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBgResource(position, fragmentList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentPage);
        updateBgResource(viewPager.getCurrentItem(), fragmentList);
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.getText() == null) {
            return;
        }
        // The trimmed title is rebuilt as a span, so size and weight apply to the whole label.
        String title = tab.getText().toString().trim();
        SpannableString spannableString = new SpannableString(title);
        AbsoluteSizeSpan absoluteSizeSpan;
        StyleSpan styleSpan;
        if (isSelected) {
            // spToPx already returns pixels, so the span's dip flag is false. Selected tabs get
            // 18sp bold, and unselected tabs get 16sp normal.
            absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(mContext, 18), false);
            styleSpan = new StyleSpan(Typeface.BOLD);
        } else {
            absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(mContext, 16), false);
            styleSpan = new StyleSpan(Typeface.NORMAL);
        }
        spannableString.setSpan(absoluteSizeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spanned text replaces the tab's earlier label. The next call reads it back with
        // getText and trims it again.
        tab.setText(spannableString);
    }

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // The index is read only when the extra exists, so the -1 default is never used here.
        if (intent != null && intent.hasExtra(ROOM_LEVEL_FROM)) {
            currentPage = intent.getIntExtra(ROOM_LEVEL_FROM, -1);
        }
        // initView must come before initListener, which attaches a handler to the iv_back that
        // initView finds.
        initView();
        initListener();
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Looks up the fragment for page in the same list that the adapter was built from.
     */
    private void updateBgResource(int page, List<Fragment> fragmentList) {
        Fragment fragment = fragmentList.get(page);
    }
}
