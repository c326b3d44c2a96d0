/*
 * Supplies the layout and the view IDs that the list adapter's load-more footer uses for its
 * loading, failed and ended states.
 */
package com.dallavan.match.common.room;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dallavan.match.common.R;

public final class RoomLoadMoreView extends LoadMoreView {
   public final int getLayoutId() {
      return R.layout.simple_load_more_layout;
   }

   public final int getLoadingViewId() {
      return R.id.load_more_loading_view;
   }

   public final int getLoadFailViewId() {
      return R.id.load_more_load_fail_view;
   }

   public final int getLoadEndViewId() {
      return R.id.load_more_load_end_view;
   }
}
