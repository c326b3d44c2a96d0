/*
 * Creates the empty state lazily, the first time any public method is used, and adds it as a
 * full-size child over the content. Switching states walks every child and shows either the empty
 * view alone or every other child.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a list's content and an empty state (an image over a line of text): showEmptyView hides
 * the content and shows the empty state, showContentView does the reverse.
 */
public class ErrorStatusLayout extends FrameLayout {
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    public ErrorStatusLayout(Context context) {
        this(context, null);
    }

    public ErrorStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created on first use and added after any existing children, so it is drawn on top. It starts
     * GONE, so setting its text or image alone does not show it.
     */
    private LinearLayout emptyView() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyText = new TextView(getContext());
            emptyText.setGravity(Gravity.CENTER);
            emptyView.addView(emptyImage);
            emptyView.addView(emptyText);
            emptyView.setVisibility(GONE);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return emptyView;
    }

    public void setEmptyText(String text) {
        emptyView();
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyView();
        emptyImage.setImageResource(resId);
    }

    public void showEmptyView() {
        show(true);
    }

    public void showContentView() {
        show(false);
    }

    /**
     * Every child except the empty view gets the opposite visibility of the empty view. With empty
     * true, the empty view becomes VISIBLE and all content children become GONE; with empty false
     * it is the reverse, and the empty view is still created if it did not exist yet.
     */
    private void show(boolean empty) {
        View empties = emptyView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == empties) == empty ? VISIBLE : GONE);
        }
    }
}
