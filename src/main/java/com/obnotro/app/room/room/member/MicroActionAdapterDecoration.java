/*
 * A RecyclerView item decoration that runs its logic during each draw pass, before the items are
 * drawn. For every visible child it works out a left edge just past the child's right margin, the
 * child's top and bottom, and a vertical offset that would center an 8 dp element within the
 * child's measured height.
 */
package com.obnotro.app.room.room.member;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.AppHelpers;

public class MicroActionAdapterDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public MicroActionAdapterDecoration(Context context) {
        this.mContext = context;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;

            final int top = child.getTop();
            final int bottom = child.getBottom();

            // For example, a child 48 px high at a density where 8 dp is 16 px gives (48 - 16) / 2
            // = 16.
            int centerY = (child.getMeasuredHeight() - AppHelpers.dpToPx(mContext, 8.0F)) / 2;

        }
    }


}
