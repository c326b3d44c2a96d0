/*
 * Adds nothing to GridLayoutManager, so items are laid out vertically in spanCount columns.
 */
package com.obnotro.app.room.room;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The seat grid's layout manager. */
public class WrapGridLayoutManager extends GridLayoutManager {
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
