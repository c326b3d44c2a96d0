/*
 * Applies each animated float as the window's alpha; BottomPopupWindow uses it to dim the activity
 * window from 1 to 0.5 while the popup shows.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

public final class BottomPopupDimListener implements ValueAnimator.AnimatorUpdateListener {

    public final WindowManager.LayoutParams attributes;
    public final Window window;

    public BottomPopupDimListener(WindowManager.LayoutParams attributes, Window window) {
        this.attributes = attributes;
        this.window = window;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat, and setAttributes is what
        // pushes the changed alpha to the window.
        attributes.alpha = (float) animation.getAnimatedValue();
        window.setAttributes(attributes);
    }
}
