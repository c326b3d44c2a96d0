/*
 * Ends a gift row's hide: when the slide-out animation finishes, both the number layout and the
 * whole row become invisible.
 */
package app.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class GiftItemHideListener extends AnimatorListenerAdapter{

    public final AnimationGiftItemView item;

    @Override
    public void onAnimationEnd(final Animator animation) {
        item.numLayout.setVisibility(View.INVISIBLE);
        item.setVisibility(View.INVISIBLE);
    }

    public GiftItemHideListener(AnimationGiftItemView item) {
        this.item = item;
    }
}
