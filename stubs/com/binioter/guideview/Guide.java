// Stand-in for GuideView's Guide (com.binioter:guideview, served only by JitPack/jcenter): a dimmed mask over
// the activity with the components placed at the target; a tap on the mask dismisses it unless it lets
// touches through.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new FrameLayout(activity);
        mask.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        mask.setClickable(!builder.outsideTouchable);
        mask.setOnClickListener(v -> dismiss());
        int[] at = new int[2];
        int[] origin = new int[2];
        if (builder.target != null) {
            builder.target.getLocationInWindow(at);
        }
        content.getLocationInWindow(origin);
        for (Component component : builder.components) {
            View view = component.getView(LayoutInflater.from(activity));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = at[0] - origin[0];
            int y = at[1] - origin[1];
            int w = builder.target == null ? 0 : builder.target.getWidth();
            int h = builder.target == null ? 0 : builder.target.getHeight();
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT: x -= view.getMeasuredWidth(); break;
                case Component.ANCHOR_TOP: y -= view.getMeasuredHeight(); break;
                case Component.ANCHOR_RIGHT: x += w; break;
                case Component.ANCHOR_BOTTOM: y += h; break;
                default: break;
            }
            if (component.getFitPosition() == Component.FIT_END) {
                x += w - view.getMeasuredWidth();
            } else if (component.getFitPosition() == Component.FIT_CENTER) {
                x += (w - view.getMeasuredWidth()) / 2;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Math.max(0, x + component.getXOffset());
            params.topMargin = Math.max(0, y + component.getYOffset());
            mask.addView(view, params);
        }
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            mask = null;
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }
}
