/*
 * Two-column grid layout for the gem box reward list that reports no scrolling in either
 * direction, so the user cannot scroll the grid.
 */
package com.app.activitylib.gembox;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GemBoxLayoutManager extends GridLayoutManager {
    public GemBoxLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
