/*
 * Callbacks for a pull-to-refresh gesture and a load-more gesture, each given the layout.
 */
package refresh;

import refreshview.RefreshLayout;

public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
    void onLoadMore(RefreshLayout refreshLayout);
}
