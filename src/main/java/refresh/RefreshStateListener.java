/*
 * Callback told each time a refresh layout moves from one RefreshState to another, with both
 * states passed.
 */
package refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refreshview.RefreshLayout;

public interface RefreshStateListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
