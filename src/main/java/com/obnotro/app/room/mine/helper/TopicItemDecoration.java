/*
 * Sets grid item margins by position parity, with mirrored 15dp and 5dp horizontal gaps that swap
 * sides in right-to-left layouts. Vertically each item gets 8dp above and 2dp below, so two
 * stacked rows end up 10dp apart.
 */
package com.obnotro.app.room.mine.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.DisplayUtils;
import app.image.RtlUtils;

public class TopicItemDecoration extends RecyclerView.ItemDecoration {
    public static int SPACE = DisplayUtils.dp(1);

    /**
     * Read on each getItemOffsets call to decide, through RtlUtils, which side gets the wide gap.
     */
    private Context mContext;

    public TopicItemDecoration(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Without a GridLayoutManager no offsets are added beyond the zeroed ones from the super
        // call.
        if (parent.getLayoutManager()instanceof GridLayoutManager){
            int position = parent.getChildLayoutPosition(view);
            if (position % 2 == 0) {
                // In right-to-left layouts the even item takes 5dp on the left and 15dp on the
                // right, the mirror of the left-to-right case.
                if (RtlUtils.isRtlLayout(mContext)) {
                    outRect.left = DisplayUtils.dp(5);
                    outRect.right = DisplayUtils.dp(15);
                } else {
                    outRect.left = DisplayUtils.dp(15);
                    outRect.right = DisplayUtils.dp(5);
                }
                // Bottom 2dp plus the next row's top 8dp gives 10dp between rows.
                outRect.top = DisplayUtils.dp(8);
                outRect.bottom = DisplayUtils.dp(2);
            } else {
                if (RtlUtils.isRtlLayout(mContext)) {
                    outRect.left = DisplayUtils.dp(15);
                    outRect.right = DisplayUtils.dp(5);
                } else {
                    outRect.left = DisplayUtils.dp(5);
                    outRect.right = DisplayUtils.dp(15);
                }
                outRect.top = DisplayUtils.dp(8);
                outRect.bottom = DisplayUtils.dp(2);
            }
        }
    }

}
