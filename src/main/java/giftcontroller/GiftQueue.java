package giftcontroller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.Vector;

import app.gift.widget.AnimationGiftItemView;
import app.gift.widget.GiftItemShowListener;
import app.gift.widget.GiftItemStartListener;
import gift.GiftInfo;

/**
 * The gift rows of a gift view and the gifts waiting for one. showNextGift puts the first waiting
 * gift into a free row: sender, receiver, gift image and count, sliding in from the start; the row
 * then counts up (AnimationGiftItemView) and, when it has gone, the next gift follows.
 * queue is giftQueue under the name the view's teardown uses.
 */
public final class GiftQueue implements AnimationGiftItemView.GiftAnimationListener {
    public AnimationGiftItemView[] items;
    public final Vector<GiftInfo> giftQueue = new Vector<>();
    public final Vector<GiftInfo> queue = giftQueue;
    public GiftQueueCallback callback;

    public void setCallback(GiftQueueCallback callback) {
        this.callback = callback;
    }

    public synchronized void showNextGift() {
        if (items == null || giftQueue.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            AnimationGiftItemView item = items[i];
            if (item.available) {
                GiftInfo gift = giftQueue.remove(0);
                item.index = i;
                item.gift = gift;
                item.giftCount = gift.giftCount;
                item.setCurrentShowStatus(false);
                item.setGiftAnimationListener(this);
                item.sendNameText.setText(gift.senderNickName);
                item.toNameText.setText(gift.receiverNickName);
                item.giftPic.setImageURI(gift.url);
                item.setTranslationY(0);
                ObjectAnimator slideIn = ObjectAnimator.ofFloat(item, "translationX", -item.getWidth(), 0);
                slideIn.setDuration(300);
                slideIn.addListener(new GiftItemStartListener(item));
                slideIn.addListener(new GiftItemShowListener(item));
                AnimatorSet set = new AnimatorSet();
                set.play(slideIn);
                set.start();
                return;
            }
        }
    }
}
