/*
 * Factory contract that builds the footer view for a given context and refresh layout.
 */
package refresh;

import android.content.Context;

import refreshview.RefreshFooter;
import refreshview.RefreshLayout;

public interface RefreshFooterFactory {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
