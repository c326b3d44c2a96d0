/*
 * A RelativeLayout whose system-window fitting ignores the top inset, so only the left, right and
 * bottom insets can turn into padding.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelavivityLayout extends RelativeLayout {
    public MyRelavivityLayout(Context context) {
        super(context);
    }

    public MyRelavivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelavivityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Drop the top inset so content is not padded below the status bar
    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The caller's Rect is changed in place before it is passed on, so the superclass sees a
        // top inset of 0.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }
}
