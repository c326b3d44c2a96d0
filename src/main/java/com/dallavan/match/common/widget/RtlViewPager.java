package com.dallavan.match.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager the room and badge screens use. Pages keep their adapter order; in a right-to-left
 * layout they are not mirrored here.
 */
public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the pager take up its adapter's current pages. */
    public void validateDatasetObserver() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
