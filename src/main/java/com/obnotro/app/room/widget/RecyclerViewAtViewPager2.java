/*
 * Decides at the start of each gesture whether the pager may take the touch. If the list can still
 * scroll up or down, the parent is told not to intercept. If it can scroll neither way,
 * interception is allowed again, so the pager gets the drag.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The room chat list: a RecyclerView inside the room pager that keeps vertical drags to itself. */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1) || canScrollVertically(1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
