/*
 * Runnable that passes a stored ValueAnimator to one of two static starters, chosen by mode. Mode
 * 0 goes to PkPunishView.startAnimator and any other value goes to RollingTextView.a.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.animation.ValueAnimator;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class AnimatorRunnable implements Runnable {
    public AnimatorRunnable(ValueAnimator valueAnimator, int mode) {
        this.mode = mode;
        this.animator = valueAnimator;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PkPunishView.startAnimator(this.animator);
                return;
            default:
                RollingTextView.a(this.animator);
                return;
        }
    }

    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int mode;
    public final ValueAnimator animator;
}
