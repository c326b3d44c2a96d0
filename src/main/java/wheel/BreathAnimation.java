package wheel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The lucky wheel's background light: fades the view in and out without end.
 */
public final class BreathAnimation {
    public final View view;
    public ObjectAnimator animator;

    public BreathAnimation(View view) {
        this.view = view;
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
            animator.setDuration(1000L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
    }
}
