/*
 * Plays a 300 ms bump on a view, scaling both axes from 1.6 back to 1. The instance keeps its last
 * animation so the next start can cancel it.
 */
package com.valmelor.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The bump of a gift count: the view grows and shrinks back. */
public class NumAnim {
    private AnimatorSet lastAnimator;

    public void start(View view) {
        // Cancelling the earlier set stops a half-played bump, so repeated counts restart cleanly
        // from 1.6.
        if (lastAnimator != null) {
            lastAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1f);
        lastAnimator = new AnimatorSet();
        lastAnimator.setDuration(300);
        lastAnimator.playTogether(scaleX, scaleY);
        lastAnimator.start();
    }
}
