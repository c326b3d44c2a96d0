/*
 * Reveals a gift row in two stages: the gift picture appears as the attached animation starts, and
 * at its end the number layout shows and scaleAnimation begins the count-up.
 */
package app.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class GiftItemShowListener extends AnimatorListenerAdapter {

    public final AnimationGiftItemView item;

    @Override
    public void onAnimationStart(Animator animation) {
        item.giftPic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        item.numLayout.setVisibility(View.VISIBLE);
        item.scaleAnimation();
    }

    public GiftItemShowListener(AnimationGiftItemView item) {
        this.item = item;
    }
}
