/*
 * Adds a fixed gap around every RecyclerView item: space pixels on the left and right, and hight
 * pixels on the top and bottom.
 */
package com.valmelor.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于recyclerview绘制空间，分割item
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int space;
	private int hight;

	public SpacesItemDecoration(int space,int hight) {
		this.space=space;
		this.hight = hight;
	}


	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Each neighbour adds its own offset, so adjacent items sit twice apart; for example,
		// space 8 gives a 16-pixel gap.
		outRect.right=outRect.left=space;
		outRect.bottom=outRect.top = hight;
	}
}
