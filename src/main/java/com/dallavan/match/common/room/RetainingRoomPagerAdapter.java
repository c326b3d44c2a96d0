/*
 * Pager adapter over a fixed list of fragments whose pages are not torn down when they leave the
 * screen.
 */
package com.dallavan.match.common.room;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class RetainingRoomPagerAdapter extends FragmentPagerAdapter {
   public List<Fragment> fragments;
   public List<String> titles;

   public final int getCount() {
      List<Fragment> fragments = this.fragments;
      return fragments == null ? 0 : fragments.size();
   }

   public final Fragment getItem(int position) {
      List<Fragment> fragments = this.fragments;
      return fragments == null ? null : fragments.get(position);
   }

   /**
    * Not calling super keeps FragmentPagerAdapter from detaching fragments, so a page's view and
    * state stay alive when it scrolls away.
    */
   public final void destroyItem(ViewGroup container, int position, Object object) {
   }

   public final CharSequence getPageTitle(int position) {
      // titles is not null-checked and needs an entry for every position.
      return this.titles.get(position);
   }

   public final Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
   }

   public RetainingRoomPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
      // Only the current page is resumed, which fits BaseLazyFragment running lazyInit on resume.
      super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
      this.titles = titles;
   }
}
