/*
 * Drives a numeric ticker in a TextView: setNum counts up from zero to a random start value, then
 * startAnimationRepeat keeps nudging that number by a small random step, one round after another.
 * Each round reads the current number back from the view's text, so the view itself carries the
 * loop's state between rounds. A per-view token in sLoopTokens ties each loop to the setNum call
 * that started it. Calling setNum again on the same view replaces the token, and the older loop
 * ends at its next check.
 */
package com.valmelor.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.widget.TextView;

import java.util.Random;
import java.util.WeakHashMap;

public class AnimationHelper {

    /**
     * Weak keys let a discarded TextView be collected along with its entry; the token value is
     * compared only by identity.
     */
    private static final WeakHashMap<TextView, Object> sLoopTokens = new WeakHashMap<>();

    public static void setNum(TextView mTvNumber, Handler handler) {

        Random random = new Random();
        final Object token = new Object();
        sLoopTokens.put(mTvNumber, token);

        // nextInt(3241) yields 0..3240 and the modulo folds it to 0..2007, so the start value is
        // 1234..3241; for example 2500 % 2008 = 492 gives 1726.
        int rand = random.nextInt(3241) % 2008 + 1234;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, rand);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mTvNumber != null) {
                    // The trailing space is written on every frame; the next round trims it off
                    // before parsing.
                    mTvNumber.setText(animation.getAnimatedValue().toString() + " ");

                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override

            public void onAnimationStart(Animator animation) {

            }

            @Override

            public void onAnimationEnd(Animator animation) {

                //随机波动介于-20-20间的数字, 然后不断的交替

                if (sLoopTokens.get(mTvNumber) == token) {
                    startAnimationRepeat(mTvNumber, handler);
                }

            }

            @Override

            public void onAnimationCancel(Animator animation) {

            }

            @Override

            public void onAnimationRepeat(Animator animation) {

            }

        });

        valueAnimator.start();
    }

    private static void startAnimationRepeat(final TextView mTvNumber, final Handler mRepeatHandler) {
        // Each round waits 1.5 s, animates for 1 s, and posts the next round when the animation
        // ends; the loop stops once the view leaves its window or the counter is set up again.
        final Object token = sLoopTokens.get(mTvNumber);
        mRepeatHandler.postDelayed(new Runnable() {

            @Override

            public void run() {

                if (sLoopTokens.get(mTvNumber) != token || mTvNumber.getWindowToken() == null) {
                    return;
                }

                Random random = new Random();

                // nextInt(20) already lies in 0..19, so the modulo leaves it unchanged; even
                // values are then negated, giving a step of -18..0 in even numbers or +1..+19 in
                // odd ones, e.g. 6 becomes -6 and 7 stays 7.
                int rand = random.nextInt(20) % 21;

                if (rand % 2 == 0) {

                    rand = -rand;

                }

                // Requires the view text to be a plain integer, as earlier rounds leave it; any
                // other text makes parseInt throw.
                int startNum = Integer.parseInt(mTvNumber.getText().toString().trim());

                ValueAnimator valueAnimator = ValueAnimator.ofInt(startNum, startNum + rand);

                valueAnimator.setDuration(1000);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override

                    public void onAnimationUpdate(ValueAnimator animation) {

                        if (mTvNumber != null) {


                            mTvNumber.setText(animation.getAnimatedValue().toString() + " ");

                        }

                    }

                });


                valueAnimator.addListener(new Animator.AnimatorListener() {

                    @Override

                    public void onAnimationStart(Animator animation) {

                    }

                    @Override

                    public void onAnimationEnd(Animator animation) {

                        if (sLoopTokens.get(mTvNumber) == token) {
                            startAnimationRepeat(mTvNumber,mRepeatHandler);
                        }

                    }

                    @Override

                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override

                    public void onAnimationRepeat(Animator animation) {

                    }

                });

                valueAnimator.start();

            }

        }, 1500);

    }
}
