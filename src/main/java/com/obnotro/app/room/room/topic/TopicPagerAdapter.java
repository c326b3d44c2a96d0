/*
 * Pages a list of prebuilt views, one per topic group, and titles each page with its group's tag.
 * updateTopicInfo swaps in both lists and notifies. getCount reports pages only when both lists
 * are non-empty and equal in length, so a mismatch shows no pages instead of misaligned titles.
 */
package com.obnotro.app.room.room.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.app.room.room.data.TopicBean;

import java.util.List;

public class TopicPagerAdapter extends PagerAdapter {

    private List<View> contentViewList;
    private List<TopicBean> topicBeanList;

    @Override
    public int getCount() {
        // Null or empty lists give 0, as before the first update.
        if (contentViewList == null || contentViewList.size() == 0 || topicBeanList == null || topicBeanList.size() == 0) {
            return 0;
        }

        // With 3 groups and 2 views the count is 0, so no caller asks for an index that only one
        // list has.
        if (contentViewList.size() != topicBeanList.size()) {
            return 0;
        }

        return contentViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the stored view as it is. The view also serves as the page key that
        // isViewFromObject compares by identity.
        View view = contentViewList.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public void updateTopicInfo(List<TopicBean> topicBeanList, List<View> contentViewList) {
        // A null group list keeps the old lists. A null view list is accepted but makes getCount
        // return 0.
        if (topicBeanList != null) {
            this.topicBeanList = topicBeanList;
            this.contentViewList = contentViewList;
            notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Valid for positions below getCount, which guarantees that topicBeanList has that index.
        return topicBeanList.get(position).tag;
    }
}
