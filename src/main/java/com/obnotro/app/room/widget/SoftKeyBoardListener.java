/*
 * Watches global layouts of the activity's decor view and compares the visible window height with
 * a stored baseline. A drop or rise of more than 200 pixels is reported as the keyboard showing or
 * hiding, together with the size of the change in pixels.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells a room screen when the soft keyboard opens or closes, from the visible height of the window. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    /**
     * The baseline height. A value of 0 means it has not been measured yet, so the first layout
     * only records it.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Equal heights, or no listener yet, return without moving the baseline.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                // Example: with a baseline of 1920 and a visible height of 1120, this calls
                // keyBoardShow(800) and sets the baseline to 1120. Back at 1920, it calls
                // keyBoardHide(800). A change of 200 or less fires nothing and keeps the baseline.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (activity == null) {
            return;
        }
        // Each call builds a new instance with its own layout observer. A null activity is
        // ignored.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
