/*
 * Builds, but does not start, a vertical-offset animator for a view; the caller adds listeners and
 * starts it.
 */
package giftanim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The moves of a gift row.
 */
public final class GiftAnimators {

    public static ObjectAnimator translateY(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        return animator;
    }
}
