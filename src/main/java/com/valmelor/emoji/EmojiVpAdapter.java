/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as the page
 * key.
 */
package com.valmelor.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EmojiVpAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        // Returning the view as the page key is what lets isViewFromObject match it with a plain
        // identity check.
        return mViewList.get(position);
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {
        // Removes the view but keeps it in the list, so the same page can be added again later.
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
