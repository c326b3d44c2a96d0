/*
 * Swipe-to-refresh container that leaves mostly horizontal drags to its children and holds back
 * setRefreshing calls until its first measure. When the optional filter refuses, interception is
 * skipped entirely. Otherwise, a move that drifts sideways past the touch slop from the down
 * position ends interception for that event. A refresh state requested before the first onMeasure
 * is stored in pendingRefreshing and applied once measuring sets measured.
 */
package com.wellanix.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CusSwipeRefreshLayout extends SwipeRefreshLayout {

    public boolean measured;
    public boolean pendingRefreshing;

    public float downX;
    public int touchSlop;

    public InterceptFilter interceptFilter;

    public CusSwipeRefreshLayout(Context context) {
        super(context);
        measured = false;
        pendingRefreshing = false;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        measured = false;
        pendingRefreshing = false;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptFilter != null && !interceptFilter.shouldIntercept()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent downEvent = MotionEvent.obtain(ev);
                downX = downEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                //如果左右移动的距离超过TouchSlop值的话
                if (Math.abs(curX - downX) > touchSlop) {
                    // With a 24px slop, a down at x=100 and a move to x=130 differ by 30, so the
                    // move is not intercepted and the child keeps the gesture.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            // The flag is set before calling setRefreshing so that call reaches the superclass
            // instead of being stored again.
            measured = true;
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (measured) {
            super.setRefreshing(refreshing);
        } else {
            // Before the first measure only the latest request is kept; earlier ones are
            // overwritten.
            pendingRefreshing = refreshing;
        }
    }

    /**
     * 设置终止传递这个view的DOWN事件的过滤器
     */
    public void setOnInterceptTouchEventListener(InterceptFilter filter) {
        // A null filter restores the normal interception path.
        this.interceptFilter = filter;
    }

    public interface InterceptFilter {
        /**
         * @return Whether this view may intercept the touch event.
         */
        boolean shouldIntercept();
    }
}
