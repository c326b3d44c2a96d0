/*
 * Supplies two pages, Explore and Hot, to a fragment pager. The page count comes from the length
 * of the names array.
 */
package com.valmelor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmelor.fragment.PopularFragment;
import com.valmelor.fragment.StarFragment;

public class RecommendIndicatorAdapter extends FragmentPagerAdapter {

    public RecommendIndicatorAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public String[] names = {
            "Explore",
            "Hot"
    };

    /**
     * A new fragment is created on each call. Any position other than 0 or 1 falls back to
     * PopularFragment.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PopularFragment();// Explore
        } else if (position == 1) {
            return new StarFragment();// Hot
        }
        return new PopularFragment(); // Explore
    }


    @Override
    public int getCount() {
        return names.length;
    }
}
