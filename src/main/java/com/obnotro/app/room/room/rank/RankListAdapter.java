/*
 * Pager adapter over ready-made views, one per title, plus a helper that builds an icon-and-title
 * tab header. Pages are attached to and detached from the container on demand, never recreated.
 */
package com.obnotro.app.room.room.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.app.room.R;

import java.util.List;

public class RankListAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> titleList;
    private List<View> viewList;

    public RankListAdapter(Context mContext, List<String> titleList, List<View> viewList) {
        this.mContext = mContext;
        this.titleList = titleList;
        this.viewList = viewList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // No pages show unless both lists are non-empty and of equal length. Two titles with two
        // views give 2 pages; two titles with three views give 0.
        if (titleList!=null&&titleList.size()!=0&&viewList!=null&&viewList.size()!=0){
            if (viewList.size()!=titleList.size())return 0;
            return viewList.size();
        }
        return 0;
    }

    public View getTabView(int index) {
        View tab = LayoutInflater.from(mContext).inflate(R.layout.room_list_tab_item, null);
        ImageView imageView = tab.findViewById(R.id.rank_tab_item_image);
        // Index 0 gets the daily icon and 1 the unselected weekly icon; other indices keep the
        // layout's image. The title lookup throws for an index past the end of titleList.
        if (index == 0) {
            imageView.setImageResource(R.drawable.rank_list_daily_icon);
        } else if (index == 1) {
            imageView.setImageResource(R.drawable.rank_list_weekly_icon_unselect);
        }
        TextView textView = tab.findViewById(R.id.rank_tab_item_text);
        textView.setText(titleList.get(index));
        return tab;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is returned for a position each time, so it must have no parent
        // when added; destroyItem detaches it to allow this.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }



    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its view, so identity is enough.
        return view == object;
    }
}
