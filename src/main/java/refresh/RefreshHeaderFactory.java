/*
 * Factory contract that builds the header view for a given context and refresh layout.
 */
package refresh;

import android.content.Context;

import refreshview.RefreshHeader;
import refreshview.RefreshLayout;

public interface RefreshHeaderFactory {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
