/*
 * Stand-in for com.binioter.guideview.GuideBuilder (guide-mask library, not served here): collects
 * the target view, the components and the options; createGuide() builds the Guide.
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View target;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;
    /** Mask alpha (0-255). */
    int alpha = 255;
    /** A tap outside the target closes the guide. */
    boolean outsideTouchable;
    /** The target is shown through the mask. */
    boolean overlayTarget = true;

    public GuideBuilder setTargetView(View view) {
        target = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
