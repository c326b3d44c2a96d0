/*
 * Finishes ScaleAnimDialog's deferred dismissal once its exit animation ends.
 */
package com.dallavan.match.common.room;

import android.view.animation.Animation;

public final class DismissAnimationListener implements Animation.AnimationListener {

    public final ScaleAnimDialog dialog;

    public DismissAnimationListener(ScaleAnimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the flag first lets a later dismiss() animate again after the dialog is
        // reshown; dismissAfterAnimation then performs the real Dialog.dismiss.
        dialog.dismissing = false;
        dialog.dismissAfterAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
