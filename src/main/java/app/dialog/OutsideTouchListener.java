/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside events, so
 * it reacts as it would to a touch beyond its window; touches inside are left to normal dispatch.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.contentLeft = rect.left;
        this.contentTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int insetLeft = this.contentLeft;
        // The content bounds are shifted by the left and top of the rect given at construction.
        // With a content left of 0, an inset of 16 and a width of 300, x from 16 to 316 counts as
        // inside.
        int left = content.getLeft() + insetLeft;
        int right = content.getWidth() + left;
        int insetTop = this.contentTop;
        int top = content.getTop() + insetTop;
        int bottom = content.getHeight() + top;
        RectF rectF = new RectF(left, top, right, bottom);
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // From API 28 on, only a lifted finger becomes ACTION_OUTSIDE and other actions keep
            // their type; below that, the block that follows overwrites the action anyway.
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Report a down event placed beyond the touch slop so the dialog sees it as outside.
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int slop = this.touchSlop;
            // With a slop of 8, the event lands at (-9, -9), one pixel past the slop on both axes.
            outsideEvent.setLocation(-slop - 1, -slop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
