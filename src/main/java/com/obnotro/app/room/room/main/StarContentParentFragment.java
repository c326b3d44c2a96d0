/*
 * Hosts the two half-star pages of one star in a ViewPager with a tab strip. lazyInit runs
 * initView, which reads "pos", "anchorHonorLevel" and "data" from the arguments. It builds two
 * StarContentFragment pages that share the same pos and data, with mypos 0 and 1. It titles the
 * tabs pos+0.5 and pos+1 and gives each tab a custom view, whose selected and unselected labels
 * are swapped by a selection listener. The strings field is filled before getTabView reads it, and
 * the pager opens on the second page when the honor level is odd.
 */
package com.obnotro.app.room.room.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.match.common.room.BaseLazyFragment;
import com.dallavan.match.common.room.RoomPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class StarContentParentFragment extends BaseLazyFragment {
    public ViewPager vp_parent;
    public TabLayout tablayout;
    /**
     * These are the tab titles by position. initView fills them before the tab loop calls
     * getTabView, which indexes into this list.
     */
    private List<String> strings;

    private void initView(View view) {
        int pos = getArguments().getInt("pos");
        int anchorHonorLevel = getArguments().getInt("anchorHonorLevel");
        String data = getArguments().getString("data");
        Gson gson = new Gson();
        List<QueryLevelInfoBean.Card> cards = gson.fromJson(data, new TypeToken<ArrayList<QueryLevelInfoBean.Card>>() {
        }.getType());

        vp_parent = view.findViewById(R.id.vp_parent);
        tablayout = view.findViewById(R.id.tl_rank);


        ArrayList<Fragment> fragments = new ArrayList<>();
        StarContentFragment contentFragment;
        Bundle bundle;

        // Both pages get an identical pos and data, so only "mypos" differs, and it decides which
        // card each page shows.
        contentFragment = new StarContentFragment();
        bundle = new Bundle();
        bundle.putInt("pos", pos);//第几颗星
        bundle.putInt("mypos", 0);//第一个位置
        bundle.putString("data", data);
        contentFragment.setArguments(bundle);
        fragments.add(contentFragment);

        contentFragment = new StarContentFragment();
        bundle = new Bundle();
        bundle.putInt("pos", pos);//第几颗星
        bundle.putInt("mypos", 1);//第二个位置
        bundle.putString("data", data);
        contentFragment.setArguments(bundle);
        fragments.add(contentFragment);

        strings = new ArrayList<>();
        // The titles mirror the child labels, so pos 2 gives "2.5" (a double) and "3" (an int).
        strings.add(AppContextHolder.context.getString(R.string.str_star_target, String.valueOf(pos + 0.5)));
        strings.add(AppContextHolder.context.getString(R.string.str_star_target, String.valueOf(pos + 1)));

        // A limit of 2 with only two pages keeps both children alive while swiping.
        vp_parent.setOffscreenPageLimit(2);
        // Any exception during adapter or tab setup is swallowed. The page switch below still runs
        // afterwards.
        try {
            RoomPagerAdapter rankingPagerAdapter = new RoomPagerAdapter(getChildFragmentManager(), fragments, strings);
            vp_parent.setAdapter(rankingPagerAdapter);
            tablayout.setupWithViewPager(vp_parent);
            // setupWithViewPager creates the tabs before any custom view exists, so the first
            // tab's selected look is applied by hand here.
            for (int i = 0; i < tablayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tablayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView(i));//设置了布局的view
                    if (i == 0) {
                        updateTabTextView(tabAt, true);
                    }
                }
            }

            // The listener keeps the highlighted label in step with later selection changes.
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


        } catch (Exception e) {
        }
        //滑到可以点亮的页面
        if ((anchorHonorLevel + 1) % 2 == 0) {
            // An odd level opens the second page: level 3 gives (3+1)%2 = 0, so the pager moves to
            // index 1, while level 4 stays on index 0.
            vp_parent.setCurrentItem(1);
        }


    }

    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        // Returns early on a null tab or on one that has no TabView yet.
        if (tab == null || tab.view == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            switchTabLabel(select, customView);
        }

    }

    /**
     * The custom tab stacks two text views with the same title. tv_select shows when the tab is
     * selected and tv shows otherwise.
     */
    private void switchTabLabel(boolean select, View customView) {
        if (select) {//选中状态的tab
            customView.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
            customView.findViewById(R.id.tv).setVisibility(View.GONE);
        } else {//未选中的
            customView.findViewById(R.id.tv_select).setVisibility(View.GONE);
            customView.findViewById(R.id.tv).setVisibility(View.VISIBLE);
        }
    }

    public View getTabView(int position) {
        // The view is inflated with no parent and both labels get the same title, so only their
        // visibility changes on selection.
        View v = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.room_tab_item_star_task, null);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        TextView tv_select = (TextView) v.findViewById(R.id.tv_select);
        tv.setText(strings.get(position));
        tv_select.setText(strings.get(position));
        return v;
    }

    @Override
    public void afterInject(View view) {
        // Only delegates to the base class.
        super.afterInject(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_content_parent;
    }

    @Override
    public void lazyInit(View rootView) {
        // lazyInit is the only entry point that builds this fragment's views.
        initView(rootView);
    }
}
