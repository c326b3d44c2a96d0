// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView (com.chad.library): the list footer that shows
// loading, failed or ended paging by showing one of the subclass's three views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || loadMoreEndGone;
    }

    public void convert(BaseViewHolder holder) {
        // In STATUS_DEFAULT this stub shows the loading view; the library's LoadMoreView hides all
        // three views until the status becomes loading, fail or end.
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        if (getLoadEndViewId() != 0) show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END && !loadMoreEndGone);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = holder.getView(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
