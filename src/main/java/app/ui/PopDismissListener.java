/*
 * An animation listener that calls dismiss on its BasePopView when the animation it is attached to
 * ends; start and repeat events do nothing.
 */
package app.ui;

import android.view.animation.Animation;

import com.obnotro.app.room.widget.BasePopView;

public final class PopDismissListener implements Animation.AnimationListener {

    public final BasePopView popView;

    public PopDismissListener(BasePopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popView.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
