/*
 * Pager adapter over a given list of fragments and a parallel list of tab titles.
 */
package com.obnotro.app.room.room.member;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> lists;
    private List<String> mTitles;
    private Context context;

    public FragmentAdapter(FragmentManager fm, Context context,
                           List<Fragment> lists, List<String> mTitles) {
        super(fm);

        this.context = context;
        this.lists = lists;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so a page position keeps reusing the
        // fragment first created for it.
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must have at least as many entries as lists.
        return mTitles.get(position);
    }
}
