package whh.gift.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page indicator of a horizontally paged RecyclerView: a page is pageColumn columns of the grid, and
 * the page is followed as the list scrolls.
 */
public abstract class BaseRecyclerPageIndicator extends View {
    protected RecyclerView recyclerView;
    protected int pageColumn = 1;
    protected int pageCount;
    protected int currentPage;

    public BaseRecyclerPageIndicator(Context context) {
        super(context);
    }

    public BaseRecyclerPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        update();
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
        update();
    }

    /** Counts the pages from the adapter and finds the one the first visible item is on. */
    protected void update() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int rows = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int perPage = rows * pageColumn;
        int count = recyclerView.getAdapter().getItemCount();
        pageCount = (count + perPage - 1) / perPage;
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int position = first == null ? 0 : Math.max(0, recyclerView.getChildAdapterPosition(first));
        currentPage = position / perPage;
        invalidate();
    }
}
