/*
 * Scales the gift layout evenly from 0.9 to 1.0 as an animator advances.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;

public final class BatterScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BatterGiftLayout layout;

    public BatterScaleUpdateListener(BatterGiftLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction, not the animated value, drives the scale, so any animator range works;
        // fraction 0.5 gives 0.95.
        float process = animation.getAnimatedFraction();
        layout.setScaleX(0.9F + process * 0.1F);
        layout.setScaleY(0.9F + process * 0.1F);
    }
}
