/*
 * Applies each animated float as the window's alpha; BasePopupWindow.showAtLocation uses it to dim
 * the activity window from 1 to 0.5 over 500 ms.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

public final class PopupDimListener implements ValueAnimator.AnimatorUpdateListener {

    public final WindowManager.LayoutParams attributes;
    public final Window window;

    public PopupDimListener(WindowManager.LayoutParams attributes, Window window) {
        this.attributes = attributes;
        this.window = window;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, and setAttributes pushes the new alpha to the window.
        attributes.alpha = (float) animation.getAnimatedValue();
        window.setAttributes(attributes);
    }
}
