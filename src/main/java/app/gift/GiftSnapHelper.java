/*
 * Snap geometry for a paged RecyclerView grid, horizontal or vertical, with right-to-left handling
 * through rtl. distanceToPosition returns the scroll that brings a child's lane onto the page
 * start. findCenterView and the start and end finders choose which child to snap to, and the edge
 * distances measure a child against the padded bounds. The OrientationHelper getters create one
 * helper per axis on first use and cache it. scrollListener reports completion to snapListener
 * when scrolling turns idle while snapPending is still set.
 */
package app.gift;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class GiftSnapHelper {
    /**
     * Created lazily by the getters and then reused; a layout manager passed on a later call is
     * ignored.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    /**
     * Number of equal lanes per page along the scroll axis; the total space is divided by it.
     */
    public int lanes = 1;
    public boolean rtl;
    /**
     * Must be true when the list turns idle for onComplete to fire; a settling state clears it
     * first.
     */
    public boolean snapPending;
    // 滚动监听
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // SCROLL_STATE_SETTLING = 2; 手指做了抛的动作
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // 手指已经离开屏幕
                snapPending = false;
            }

            // The callback runs only on a change to idle while snapPending is still true, and only
            // when a listener is set.
            boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
            if (idle && snapPending) {
                if (snapListener != null) {
                    // 判断当前的位置的级别
                    int snapPosition = RecyclerView.NO_POSITION;

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager instanceof LinearLayoutManager) {
                        // && binds tighter than ||. So START and TOP always use the first
                        // completely visible item, CENTER does so only when not rtl, and END or
                        // BOTTOM use the last one; CENTER with rtl leaves NO_POSITION and skips
                        // the callback.
                        if (gravity == Gravity.START || gravity == Gravity.TOP || gravity == Gravity.CENTER && !rtl) {
                            snapPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM){
                            snapPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        }
                    }
                    // 移动成功后，调用回调
                    if(snapPosition != RecyclerView.NO_POSITION)
                        snapListener.onComplete();
                    // Cleared whether or not onComplete ran, so one pending snap is reported at
                    // most once.
                    snapPending = false;
                }
            }
        }
    };

    /**
     * 断定要抓住一个边际项目
     */
    public boolean snapToEdge = false;

    /**
     * Also picks which completely visible position the scroll listener checks.
     */
    public int gravity = Gravity.CENTER;

    /**
     * 回调接口信息
     */
    public GiftLinearSnapHelper.SnapCallback snapListener = null;

    /**
     * Offset of targetView from the start of its lane within its page. With lanes 4 and span count
     * 2, a page holds 8 items; position 13 is index 5 on its page, in lane 5 / 2 = 2, so the
     * result is its decorated start minus two lane widths. In rtl, its decorated end is measured
     * against the total space minus that offset.
     */
    public int distanceToPosition(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        int perPageLaneSize = helper.getTotalSpace() / lanes;
        int position = layoutManager.getPosition(targetView);
        int showSpanCount = 1;
        // Managers other than GridLayoutManager count as one span, so each item is its own lane.
        if (layoutManager instanceof GridLayoutManager) {
            showSpanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        }

        int perPageMax = showSpanCount * lanes;
        int spanIndex = (position - perPageMax * (position / perPageMax)) / showSpanCount;
        int distance = perPageLaneSize * spanIndex;
        return rtl ? helper.getDecoratedEnd(targetView) - (helper.getTotalSpace() - distance)
                : helper.getDecoratedStart(targetView) - distance;
    }

    public int distanceToEnd(View targetView, OrientationHelper helper, boolean isHorizontal) {
        // For vertical lists in rtl, start and end swap; passing true into the other method keeps
        // the two from calling each other again.
        if (rtl && !isHorizontal) {
            return distanceToStart(targetView, helper, true);
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    public int distanceToStart(View targetView, OrientationHelper helper, boolean isHorizontal) {
        if (rtl && !isHorizontal) {
            return distanceToEnd(targetView, helper, true);
        }
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Returns the child whose midpoint lies nearest the center of the space, or null when there
     * are no children. Ties keep the earlier child, because only a strictly smaller distance
     * replaces it.
     */
    public View findCenterView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        //scroller最佳view
        View closestView = null;
        int distance = Integer.MAX_VALUE;
        int childCount = manager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        int center;
        // With clipToPadding the center is taken inside the padding; otherwise half of getEnd is
        // used.
        if (manager.getClipToPadding()) {
            if (rtl) {
                center = helper.getTotalSpace() - helper.getEndAfterPadding() + helper.getTotalSpace() / 2;
            } else {
                center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            }
        } else {
            center = helper.getEnd() / 2;
        }
        for (int i = 0; i < childCount; i++) {
            View currentView = manager.getChildAt(i);
            int currentDistance;
            if (rtl) {
                // In rtl, each child's position is mirrored by measuring it from the end before
                // comparing.
                currentDistance = Math.abs((helper.getTotalSpace() - helper.getDecoratedEnd(currentView))
                        + (helper.getDecoratedMeasurement(currentView) / 2) - center);
            } else {
                currentDistance = Math.abs((helper.getDecoratedStart(currentView)
                        + (helper.getDecoratedMeasurement(currentView) / 2)) - center);
            }
            if (currentDistance < distance) {
                distance = currentDistance;
                closestView = currentView;
            }
        }
        return closestView;
    }

    /**
     * In a layout that is not reversed, this starts from the last visible position. If more than
     * half of that item lies inside the space and the first item is not completely visible, that
     * item is returned. When the first item is completely visible, the item is returned only with
     * snapToEdge set, otherwise null. In any other case it returns the view one span count
     * earlier, the previous column in a grid: position 9 with span count 2 gives 7.
     */
    public View findStartSnapView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            boolean reverseLayout = linearManager.getReverseLayout();
            boolean isGrid = manager instanceof GridLayoutManager;
            int firstVisibleChild = reverseLayout ?
                    linearManager.findFirstVisibleItemPosition() : linearManager.findLastVisibleItemPosition();
            int totalScroll = 1;
            if (isGrid) {
                GridLayoutManager gridManager = (GridLayoutManager) manager;
                totalScroll = gridManager.getSpanCount();
            }
            if (firstVisibleChild != RecyclerView.NO_POSITION) {
                View currentView = manager.findViewByPosition(firstVisibleChild);
                // Share of the item's size inside the space: total space minus its start, divided
                // by its size, so 0.3 means 30% is showing.
                float visibleWidthPercent = rtl ? (float) helper
                        .getDecoratedEnd(currentView) / helper
                        .getDecoratedMeasurement(currentView) : (float) (helper
                        .getTotalSpace() - helper.getDecoratedStart(currentView)) / helper
                        .getDecoratedMeasurement(currentView);
                boolean endOfList = reverseLayout ? ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition()
                        == manager.getItemCount() - 1 : ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition()
                        == 0;
                if (visibleWidthPercent > 0.5f && !endOfList) {
                    return currentView;
                } else if (snapToEdge && endOfList) {
                    return currentView;
                } else if (endOfList) {
                    return null;
                }
                return reverseLayout ? manager.findViewByPosition(firstVisibleChild + totalScroll) :
                        manager.findViewByPosition(firstVisibleChild - totalScroll);
            }
        }
        return null;
    }

    /**
     * Mirror of findStartSnapView. It starts from the first visible position and measures how much
     * of it remains by its end. It treats a completely visible last item as the end of the list,
     * and otherwise steps one span count forward.
     */
    public View findEndSnapView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            boolean reverseLayout = linearManager.getReverseLayout();
            boolean isGrid = manager instanceof GridLayoutManager;
            int firstVisibleChild = reverseLayout ?
                    linearManager.findLastVisibleItemPosition() : linearManager.findFirstVisibleItemPosition();
            int totalScroll = 1;
            if (isGrid) {
                GridLayoutManager gridManager = (GridLayoutManager) manager;
                totalScroll = gridManager.getSpanCount();
            }
            if (firstVisibleChild != RecyclerView.NO_POSITION) {
                View currentView = manager.findViewByPosition(firstVisibleChild);
                float visibleWidthPercent = rtl ? (float) (helper
                        .getTotalSpace() - helper.getDecoratedStart(currentView)) / helper
                        .getDecoratedMeasurement(currentView) : (float) helper
                        .getDecoratedEnd(currentView) / helper
                        .getDecoratedMeasurement(currentView);
                boolean endOfList = reverseLayout ? ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition()
                        == 0 : ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition()
                        == manager.getItemCount() - 1;
                if (visibleWidthPercent > 0.5f && !endOfList) {
                    return currentView;
                } else if (snapToEdge && endOfList) {
                    return currentView;
                } else if (endOfList) {
                    return null;
                }
                return reverseLayout ? manager.findViewByPosition(firstVisibleChild - totalScroll) :
                        manager.findViewByPosition(firstVisibleChild + totalScroll);
            }
        }
        return null;
    }

    /**
     * Creates the horizontal helper for the first layout manager given, and returns the cached one
     * after that.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

}
