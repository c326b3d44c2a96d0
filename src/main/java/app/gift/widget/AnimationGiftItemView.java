/*
 * Shows one row of the gift banner: sender avatar, gift image and a count that animates up to the
 * total received. Each call to scaleAnimation pops the number in. When that pop ends, one of two
 * things happens. If gifts remain, a fade-out is scheduled that sends message 1002 to
 * handleMessage, which advances the count and pops it again. If the count has caught up, a 3.5 s
 * dismiss and a 299 ms poll are posted, and the poll restarts counting if setGiftCount raised the
 * total meanwhile. All of this runs through the one handler, so clearing its callbacks stops the
 * cycle.
 */
package app.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import giftanim.GiftAnimators;
import giftcontroller.GiftQueue;
import giftcontroller.GiftQueueAnimationListener;
import gift.GiftInfo;
import app.gift.R;

/**
 * Implements Handler.Callback so that its own handler delivers messages to handleMessage.
 */
public class AnimationGiftItemView extends ConstraintLayout implements Handler.Callback {

    /**
     * Gift being displayed; setGiftCount writes into it, so it must be set before counts are
     * added.
     */
    public GiftInfo gift;
    /**
     * Total to count up to; it grows with each setGiftCount call and is compared with shownCount
     * to decide whether counting continues.
     */
    public int giftCount;
    /**
     * Position of this row in the GiftQueue items array; DismissRunnable looks the row up by it.
     */
    public int index = 1;
    /**
     * Last count put on screen; copied from displayedCount on each step and reset to 1 by
     * setCurrentShowStatus.
     */
    public int shownCount =1;
    /**
     * Set true by GiftItemStartListener when the row starts showing, and false by
     * setCurrentShowStatus(false).
     */
    public boolean showing = false;
    /**
     * Cleared when the row starts showing and set back to true when GiftView detaches.
     */
    public boolean available = true;

    /**
     * Created with this view as its callback, so messages land in handleMessage; it uses the
     * looper of the thread that constructs the view.
     */
    public Handler handler = new Handler(this);

    public ConstraintLayout parentBg;
    public SimpleDraweeView giftPic;
    public TextView giftNumText;
    public ConstraintLayout numLayout;
    public SimpleDraweeView headImage;
    public TextView sendNameText;
    public TextView toNameText;


    /**
     * Inflates the row layout attached to this view and caches the children that the animations
     * and listeners update.
     */
    public AnimationGiftItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View inflate = layoutInflater.inflate(R.layout.module_gift_layout_item_sendgift, this, true);
        parentBg = (ConstraintLayout) inflate.findViewById(R.id.layout_gift_item_parent_bg);
        giftPic = (SimpleDraweeView) inflate.findViewById(R.id.iv_giftpic);
        numLayout = inflate.findViewById(R.id.constraintLayout_Num);
        TextView giftNumSTextX = (TextView) inflate.findViewById(R.id.tv_x);
        giftNumText = (TextView) inflate.findViewById(R.id.tv_giftnum);
        headImage = (SimpleDraweeView) inflate.findViewById(R.id.iv_head);
        sendNameText = (TextView) inflate.findViewById(R.id.tv_sendname);
        toNameText = (TextView) inflate.findViewById(R.id.tv_toname);
    }

    public AnimationGiftItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationGiftItemView(Context context) {
        this(context, null);
    }

    public GiftAnimationListener giftAnimationListener;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setGiftAnimationListener(GiftAnimationListener giftAnimationListener) {
        this.giftAnimationListener = giftAnimationListener;
    }

    public int getIndex() {
        Log.i("GiftFrameLayout", "index : " + index);
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Resets both counters to 1 along with the showing flag, so a reused row counts up from 1
     * again.
     */
    public void setCurrentShowStatus(boolean status) {
        this.shownCount = 1;
        this.displayedCount = 1;
        this.showing = status;
    }

    /**
     * Returns null while no gift is set.
     */
    public String getCurrentGiftId() {
        return gift != null ? gift.goodsId : null;
    }

    public String getCurrentSendUserId() {
        return gift != null ? gift.senderUserId : null;
    }

    public GiftInfo getGift() {
        return gift;
    }

    /**
     * Adds count to the running total rather than replacing it, e.g. 5 then 3 gives 8, and mirrors
     * the total into gift.count. The gift must be non-null. Synchronized so two callers adding at
     * once don't lose an update.
     */
    public synchronized void setGiftCount(int count) {
        giftCount += count;
        gift.count = giftCount;
    }

    /**
     * Count the counter has reached so far; handleMessage adds step to it.
     */
    public int displayedCount = 1;
    public final static int ZERO = 0;
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only message 1002 advances the counter; any message is still reported as handled.
        if (msg.what == 1002) {
            int currentPosition = displayedCount;
            // In the first half of the total, the step grows with the current count; in the second
            // half it is picked from the remaining difference, so counting slows near the end.
            // Example for giftCount 50: it counts 1 to 20 by ones, then 20 jumps to 30 (20 > 19),
            // then a diff of 20 gives 40, and a diff of 10 steps by ones to 50.
            if (currentPosition < giftCount / 2) {
                // Bounds are exclusive, so a value of exactly 100, 200, 500 or 1000 matches no
                // range and falls to step 1.
                if (currentPosition > 19 && currentPosition < 100) {
                    step = 10;
                } else if (currentPosition > 100 && currentPosition < 200) {
                    step = 20;
                } else if (currentPosition > 200 && currentPosition < 500) {
                    step = 30;
                } else if (currentPosition > 500 && currentPosition < 1000) {
                    step = 45;
                } else if (currentPosition > 1000) {
                    step = 99;
                } else {
                    step = 1;
                }
            } else {
                int diff = giftCount - currentPosition;
                if (diff > 19 && diff < 100) {
                    step = 10;
                } else if (diff > 100 && diff < 200) {
                    step = 20;
                } else if (diff > 200 && diff < 500) {
                    step = 30;
                } else if (diff > 500 && diff < 1000) {
                    step = 45;
                } else if (diff > 1000) {
                    step = 99;
                } else {
                    step = 1;
                }
            }
            displayedCount += step;
            giftNumText.setText(String.valueOf(displayedCount));
            // Assigned before scaleAnimation so that its end callback compares the new value with
            // giftCount.
            shownCount = displayedCount;
            scaleAnimation();
            //清除当前的消失礼物消失动画
            removeDismissGiftCallback();
        }
        return true;
    }

    /**
     * Cancels the pending poll and dismiss so a resumed count-up keeps the row on screen;
     * dismissRunnable is nulled so a later call skips it.
     */
    public void removeDismissGiftCallback() {
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }
    }

    public interface GiftAnimationListener {
    }

    /**
     * Polls every 299 ms once the count has caught up. If setGiftCount raised the total, it sends
     * 1002, whose handling removes this poll and the pending dismiss and restarts counting.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (giftCount > shownCount) {
                handler.sendEmptyMessage(1002);
            }
            // Reposts itself regardless of the check, so it keeps running until
            // removeDismissGiftCallback or a full handler clear removes it.
            handler.postDelayed(this, 299);
        }
    };

    /**
     * Increment chosen by handleMessage for the current step.
     */
    public int step = 1;
    /**
     * Pending dismiss, or null when none is scheduled.
     */
    public Runnable dismissRunnable;

    /**
     * 放大显示数字的动画
     */
    public void scaleAnimation() {
        ConstraintLayout view = this.numLayout;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0, 1))
                .setDuration(50);
        ObjectAnimator scale1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 2f, 0.8f),
                PropertyValuesHolder.ofFloat("scaleY", 2f, 0.8f))
                .setDuration(167);
        ObjectAnimator scale2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f))
                .setDuration(34);
        // A 50 ms fade-in runs together with a shrink from 2x to 0.8x over 167 ms, then a 34 ms
        // settle to 1x follows, about 201 ms in all.
        animatorSet.play(fadeIn).with(scale1);
        animatorSet.play(scale2).after(scale1);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                numLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end, remaining gifts schedule the next step; otherwise the row waits to be
                // dismissed.
                if (handler != null) {
                    if (giftCount > shownCount) {
                        Log.i("mgiftcount", "" + giftCount);
                        // After 250 ms the number fades out over 50 ms, and only then is 1002
                        // sent, so each step runs fade out, update text, pop in.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ConstraintLayout view = numLayout;
                                AnimatorSet animatorSet = new AnimatorSet();
                                ObjectAnimator fadeIn = ObjectAnimator.ofPropertyValuesHolder(view,
                                        PropertyValuesHolder.ofFloat("alpha", 1, 0))
                                        .setDuration(50);
                                animatorSet.play(fadeIn);
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        handler.sendEmptyMessage(1002);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                animatorSet.start();
                            }
                        }, 250);
                    } else {
                        // Count caught up: dismiss in 3.5 s unless the 299 ms poll finds new gifts
                        // first and cancels it.
                        dismissRunnable = new DismissRunnable();
                        handler.postDelayed(dismissRunnable, 3500L);
                        handler.postDelayed(refreshRunnable, 299);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Runs once the row has held its final count for 3.5 s with no new gifts.
     */
    public final class DismissRunnable implements Runnable {
        @Override
        public void run() {
            // Stops the poll first so it cannot resume counting during the hide.
            removeDismissGiftCallback();
            if (giftAnimationListener != null) {
                // The listener must be a GiftQueue; it supplies the items array and is handed to
                // the listener for the end of the hide.
                GiftQueue gc = (GiftQueue) giftAnimationListener;
                int index = AnimationGiftItemView.this.index;
                // Looks the row up by this view's index in the queue's items array.
                AnimationGiftItemView item = gc.items[index];
                // Resets the counters to 1 and clears showing before the slide starts.
                item.setCurrentShowStatus(false);
                // GiftItemHideListener makes the row and its number invisible when this slide
                // ends.
                ObjectAnimator giftAnimator = GiftAnimators.translateY(item, ZERO, -100, 500);
                giftAnimator.addListener(new GiftItemHideListener(item));
                ObjectAnimator numAnimator = GiftAnimators.translateY(item, 100, ZERO, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                // before() makes the second translation start only after the slide has finished.
                animatorSet.play(giftAnimator).before(numAnimator);
                animatorSet.start();
                // GiftQueueAnimationListener receives this set's events for the queue and this
                // row.
                animatorSet.addListener(new GiftQueueAnimationListener(gc, item));
            }
        }
    }
}
