/*
 * RecyclerView decoration for horizontal spacing. The first adapter item gets spacing on its left
 * and right, and every other item only on its right. For example, three items give four gaps: left
 * of the first and right of each item.
 */
package com.app.activitylib.luckybox.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Without an adapter, the offsets stay as super set them.
        if (parent.getAdapter() != null) {
            // A view being removed can report RecyclerView.NO_POSITION (-1), which falls into the
            // right-only branch.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.right=outRect.left = spacing;
                return;
            }else{
                outRect.right = spacing;
            }
        }
    }
}
