/*
 * Builds one equal-width TextView for each title and gives the tab at currentTab a bold, selected
 * look. Taps go through the listener when one is set. setTabData rebuilds every tab and re-applies
 * the remembered index, clamped to the new count.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs of equal width. A tap selects the tab and tells the listener (onTabReselect
 * when it was already selected); setCurrentTab selects one without telling it.
 */
public class MyTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /**
     * Optional. While it is null, a tap only selects its tab and onTabReselect is never called.
     */
    private OnTabSelectListener listener;
    /**
     * The index last passed to setCurrentTab. It outlives setTabData, which clamps it to the new
     * tab count.
     */
    private int currentTab;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        setCurrentTab(position);
                    } else if (position == currentTab) {
                        listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old index when it still fits. With currentTab 4 and three titles, min(4,
        // max(2, 0)) picks 2. With no titles it picks 0.
        setCurrentTab(Math.min(currentTab, Math.max(titles.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * There is no range check. Every child must be a TextView. A position outside the children is
     * still stored, but no tab is selected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
