package giftcontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.gift.widget.AnimationGiftItemView;

/**
 * At the end of a row's exit the row is free again, and the queue is told.
 */
public final class GiftQueueAnimationListener extends AnimatorListenerAdapter {
    public final GiftQueue queue;
    public final AnimationGiftItemView item;

    public GiftQueueAnimationListener(GiftQueue queue, AnimationGiftItemView item) {
        this.queue = queue;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        item.available = true;
        if (queue.callback != null) {
            queue.callback.run();
        }
    }
}
