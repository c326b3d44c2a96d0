/*
 * Snaps a RecyclerView's items to a start, centre or end edge chosen by the gravity kept in a
 * shared state object. When paging is switched on, it turns each fling into a move of exactly one
 * page. Attaching refreshes the state's right-to-left flag from the default locale and adds the
 * state's scroll listener only when a snap listener is set. findSnapView picks the view to align
 * and records whether a snap is pending, and calculateDistanceToFinalSnap measures how far that
 * view must travel. findTargetSnapPosition returns the first position of the next or previous
 * page.
 */
package app.gift;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * LinearSnapHelper that snaps by the gravity kept in {@link GiftSnapHelper}.
 * When {@link #enabled} is set, a fling moves one page forward or back.
 */
public final class GiftLinearSnapHelper extends LinearSnapHelper {

    /**
     * Shared by every override: it holds gravity, lanes, the rtl flag, the listeners and the
     * measuring helpers, and is created once in the constructor.
     */
    public final GiftSnapHelper state;
    /**
     * When false, flings get the stock LinearSnapHelper target; when true, findTargetSnapPosition
     * pages.
     */
    public boolean enabled = false;

    /**
     * The view that last received the scroll listener, kept so the listener can be taken off again
     * on reattach or detach.
     */
    private RecyclerView attachedView;

    public GiftLinearSnapHelper() {
        state = new GiftSnapHelper();
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Removing the listener from the previous view first keeps the same listener from being
        // registered twice when attaching again.
        if (attachedView != null) {
            attachedView.removeOnScrollListener(state.scrollListener);
        }
        attachedView = recyclerView;
        if (recyclerView != null) {
            // Clearing the fling listener keeps super.attachToRecyclerView from throwing
            // IllegalStateException when another fling listener is already installed.
            recyclerView.setOnFlingListener(null);
            int gravity = state.gravity;
            // The rtl flag is refreshed only for START, END and CENTER; for TOP or BOTTOM it keeps
            // whatever value it had.
            if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.CENTER) {
                state.rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            }
            if (state.snapListener != null) {
                recyclerView.addOnScrollListener(state.scrollListener);
            }
        }
        // Runs last so the base class sees the updated rtl flag and listener.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    @NonNull
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the x distance and out[1] the y distance; an axis that cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int gravity = state.gravity;
            // Horizontally, START aligns leading edges and CENTER centres; any other gravity,
            // including TOP or BOTTOM, falls through to the end distance.
            if (gravity == Gravity.START) {
                out[0] = state.distanceToStart(targetView, state.getHorizontalHelper(layoutManager), false);
            } else if (gravity == Gravity.CENTER) {
                out[0] = state.distanceToPosition(layoutManager, targetView, state.getHorizontalHelper(layoutManager));
            } else {
                out[0] = state.distanceToEnd(targetView, state.getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            int gravity = state.gravity;
            // Vertically, TOP aligns to the start and CENTER centres; any other gravity, including
            // START, uses the end distance.
            if (gravity == Gravity.TOP) {
                out[1] = state.distanceToStart(targetView, state.getVerticalHelper(layoutManager), false);
            } else if (gravity == Gravity.CENTER) {
                out[1] = state.distanceToPosition(layoutManager, targetView, state.getVerticalHelper(layoutManager));
            } else {
                out[1] = state.distanceToEnd(targetView, state.getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        // Only LinearLayoutManager and its subclasses such as GridLayoutManager get a snap view;
        // any other layout manager yields null, so nothing snaps.
        if (layoutManager instanceof LinearLayoutManager) {
            int gravity = state.gravity;
            // CENTER measures along the vertical axis whenever vertical scrolling is possible,
            // otherwise along the horizontal one.
            if (gravity == Gravity.CENTER) {
                if (layoutManager.canScrollVertically()) {
                    snapView = state.findCenterView(layoutManager, state.getVerticalHelper(layoutManager));
                } else {
                    snapView = state.findCenterView(layoutManager, state.getHorizontalHelper(layoutManager));
                }
            } else if (gravity == Gravity.TOP) {
                snapView = state.findStartSnapView(layoutManager, state.getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = state.findEndSnapView(layoutManager, state.getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = state.findStartSnapView(layoutManager, state.getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = state.findEndSnapView(layoutManager, state.getHorizontalHelper(layoutManager));
            } else {
                snapView = null;
            }
        } else {
            snapView = null;
        }
        // Set on every call, so it reflects only the latest search.
        state.snapPending = snapView != null;
        return snapView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!enabled) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        // Stays -1 (the value of RecyclerView.NO_POSITION) when the adapter is empty, no snap view
        // is found or its position is unknown.
        int targetPosition = -1;
        if (layoutManager.getItemCount() != 0) {
            View snapView = null;
            if (layoutManager.canScrollVertically()) {
                // The centre view is used only for CENTER gravity in a left-to-right layout; every
                // other case pages from the start-side view.
                if (state.gravity == Gravity.CENTER && !state.rtl) {
                    snapView = state.findCenterView(layoutManager, state.getVerticalHelper(layoutManager));
                } else {
                    snapView = state.findStartSnapView(layoutManager, state.getVerticalHelper(layoutManager));
                }
            } else if (layoutManager.canScrollHorizontally()) {
                if (state.gravity == Gravity.CENTER && !state.rtl) {
                    snapView = state.findCenterView(layoutManager, state.getHorizontalHelper(layoutManager));
                } else {
                    snapView = state.findStartSnapView(layoutManager, state.getHorizontalHelper(layoutManager));
                }
            }
            if (snapView != null) {
                int position = layoutManager.getPosition(snapView);
                if (position != RecyclerView.NO_POSITION) {
                    int spanCount;
                    if (layoutManager instanceof GridLayoutManager) {
                        spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    } else {
                        spanCount = 1;
                    }
                    // pages hold itemsPerPage rows of spanCount items each
                    int page = position / (state.lanes * spanCount);
                    int targetPage = 0;
                    if (layoutManager.canScrollHorizontally()) {
                        // Horizontally, a positive velocityX means forward in left-to-right and
                        // backward in right-to-left; a zero velocity counts as backward.
                        boolean forward = velocityX > 0 ? !state.rtl : state.rtl;
                        targetPage = page + (forward ? 1 : -1);
                    }
                    // Checked after the horizontal branch, so if both axes scroll, the vertical
                    // direction wins.
                    if (layoutManager.canScrollVertically()) {
                        boolean forward = velocityY > 0;
                        targetPage = page + (forward ? 1 : -1);
                    }
                    // Example: 20 items with 6 per page give lastPage 19 / 6 = 3, so target page 4
                    // clamps to 3 and -1 clamps to 0. Page 3 returns position 3 × 6 = 18.
                    int lastPage = (layoutManager.getItemCount() - 1) / (state.lanes * spanCount);
                    int clampedPage = Math.min(lastPage, Math.max(targetPage, 0));
                    targetPosition = spanCount * state.lanes * clampedPage;
                }
            }
        }
        return targetPosition;
    }

    public interface SnapCallback {
        void onComplete();
    }
}
