/*
 * Abstract FrameLayout base for a pull-to-refresh indicator. Subclasses implement reset,
 * finishRefresh and setDragOffset, while the base keeps a maximum drag distance that defaults to
 * 80dp in pixels.
 */
package com.wellanix.framework.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public abstract class RefreshView extends FrameLayout {

    /**
     * Computed in pixels when the instance initializer runs after the FrameLayout constructor, so
     * getContext() is already set; 80dp at density 2.0 gives 160.
     */
    public int maxDragDistance = dpToPx(80);

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract void reset();


    public abstract void finishRefresh();

    public int getMaxDragDistance() {
        return maxDragDistance;
    }

    /**
     * 设置拖动偏移量
     */
    public abstract void setDragOffset(int offset);

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

}
