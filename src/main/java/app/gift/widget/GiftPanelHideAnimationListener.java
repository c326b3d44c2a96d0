package app.gift.widget;

import android.view.View;
import android.view.animation.Animation;

/** When the gift panel has slid out, it is hidden and its dismiss listener told. */
public final class GiftPanelHideAnimationListener implements Animation.AnimationListener {
    public final GiftPanelView panel;

    public GiftPanelHideAnimationListener(GiftPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
        if (panel.dismissListener != null) {
            panel.dismissListener.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
