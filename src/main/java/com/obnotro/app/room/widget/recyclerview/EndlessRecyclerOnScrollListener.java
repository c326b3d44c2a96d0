/*
 * Calls onLoadMore when a RecyclerView stops scrolling with its last item fully shown and the
 * latest vertical scroll delta was positive. onScrolled stores that direction, and
 * onScrollStateChanged reads it once the scroll goes idle.
 */
package com.obnotro.app.room.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingUpward = false;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Overridable hook that runs on every state change, before the idle check.
        refreshHomeIcon();

        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的item position
            int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
            // With 20 items this passes only when position 19 is completely visible.
            if (lastVisibleItemPosition == (manager.getItemCount() - 1)) {
                if(isSlidingUpward){
                    onLoadMore();
                }
            }

        }
    }

    public void refreshHomeIcon() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on each scroll callback, so only the last delta before idle decides the
        // load.
        isSlidingUpward = dy > 0;
    }


    public abstract void onLoadMore();
}
