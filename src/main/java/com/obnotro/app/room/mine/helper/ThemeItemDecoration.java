/*
 * Gives each item of a grid RecyclerView horizontal margins that alternate with position parity,
 * so even and odd positions get mirrored 15dp and 5dp gaps. The sides swap in right-to-left
 * layouts, so the wide gap stays on the same logical edge.
 */
package com.obnotro.app.room.mine.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.DisplayUtils;
import app.image.RtlUtils;

public class ThemeItemDecoration extends RecyclerView.ItemDecoration {
    public static int SPACE = DisplayUtils.dp(1);

    /**
     * Only used to ask RtlUtils on every offset call whether the layout runs right to left.
     */
    private Context mContext;

    public ThemeItemDecoration(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Other layout managers keep the offsets left by the super call, which the base
        // ItemDecoration sets to zero.
        if (parent.getLayoutManager()instanceof GridLayoutManager){
            int position = parent.getChildLayoutPosition(view);
            // Parity of the layout position picks the side: position 4 is even, so in a
            // left-to-right layout it gets left 15dp and right 5dp, and position 5 gets the
            // reverse.
            if (position % 2 == 0) {
                if (RtlUtils.isRtlLayout(mContext)) {
                    outRect.left = DisplayUtils.dp(5);
                    outRect.right = DisplayUtils.dp(15);
                } else {
                    outRect.left = DisplayUtils.dp(15);
                    outRect.right = DisplayUtils.dp(5);
                }
                // All vertical spacing comes from the 10dp top gap, since bottom is zero.
                outRect.top = DisplayUtils.dp(10);
                outRect.bottom = DisplayUtils.dp(0);
            } else {
                if (RtlUtils.isRtlLayout(mContext)) {
                    outRect.left = DisplayUtils.dp(15);
                    outRect.right = DisplayUtils.dp(5);
                } else {
                    outRect.left = DisplayUtils.dp(5);
                    outRect.right = DisplayUtils.dp(15);
                }
                outRect.top = DisplayUtils.dp(10);
                outRect.bottom = DisplayUtils.dp(0);
            }
        }
    }
}
