/*
 * Prepares a gift row as the attached animation starts: visible, fully opaque, marked showing and
 * taken, avatar loaded, current count shown.
 */
package app.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class GiftItemStartListener extends AnimatorListenerAdapter {

    public final AnimationGiftItemView item;

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        item.setVisibility(View.VISIBLE);
        item.setAlpha(1);
        item.showing = true;
        item.available = false;
        // Any failure loading the avatar, including a null gift, is swallowed so the count text is
        // still set.
        try {
            item.headImage.setImageURI(item.gift.senderHeadImg);
        } catch (Exception e) {
        }
        item.giftNumText.setText(String.valueOf(item.shownCount));
    }

    public GiftItemStartListener(AnimationGiftItemView item) {
        this.item = item;
    }
}
