/*
 * Stand-in for com.binioter.guideview.Guide (guide-mask library, not served here): a dark mask over
 * the activity with a hole at the target and the components placed beside it; dismiss() closes it.
 */
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a full-window mask at most once until dismiss() removes it. show() turns the target's
 * visible rectangle into content-view coordinates and measures and places each component against
 * it. The mask draws a plain rectangular hole with no animation, and a touch released outside the
 * hole closes the guide when outsideTouchable is set.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect target = new Rect();
        if (builder.target != null) {
            builder.target.getGlobalVisibleRect(target);
            int[] origin = new int[2];
            content.getLocationOnScreen(origin);
            target.offset(-origin[0], -origin[1]);
        }
        mask = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int x = along(component.getFitPosition(), target.left, target.right, w);
            int y = along(component.getFitPosition(), target.top, target.bottom, h);
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    break;
                case Component.ANCHOR_TOP:
                    y = target.top - h;
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    break;
                case Component.ANCHOR_BOTTOM:
                    y = target.bottom;
                    break;
                default:
                    break;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            params.leftMargin = x + component.getXOffset();
            params.topMargin = y + component.getYOffset();
            mask.addView(view, params);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    private static int along(int fit, int start, int end, int size) {
        if (fit == Component.FIT_END) {
            return end - size;
        }
        if (fit == Component.FIT_CENTER) {
            return (start + end - size) / 2;
        }
        return start;
    }

    /** Closes the guide. */
    public void dismiss() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final Rect target;
        private final Paint dim = new Paint();
        private final Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dim.setColor(Color.argb(builder.alpha, 0, 0, 0));
            hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            if (builder.overlayTarget) {
                canvas.drawRect(target, hole);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.outsideTouchable
                    && !target.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
            return true;
        }
    }
}
