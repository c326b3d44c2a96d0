/*
 * On a close tap, slides the panel down by its own full height over 300 ms and hands the end to
 * GiftPanelHideAnimationListener.
 */
package app.gift.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class GiftPanelCloseListener implements View.OnClickListener {

    public final GiftPanelView panel;

    @Override
    public void onClick(View view) {
        GiftPanelView panelView = panel;
        // Ignored once the stored animation has started, so repeated taps don't restart the slide.
        if (panelView.closeAnimation == null || !panelView.closeAnimation.hasStarted()) {
            panelView.closeAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            panelView.closeAnimation.setDuration(300);
            panelView.closeAnimation.setAnimationListener(new GiftPanelHideAnimationListener(panelView));
            panelView.startAnimation(panelView.closeAnimation);
        }
    }

    public GiftPanelCloseListener(GiftPanelView panel) {
        this.panel = panel;
    }
}
