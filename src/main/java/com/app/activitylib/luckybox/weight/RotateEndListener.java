/*
 * Runs after a wheel spin stops. It reports the drawn player and removes it from the wheel's
 * remaining list. One second later it turns the rotation back over 200 ms and has the wheel
 * recompute its segments.
 */
package com.app.activitylib.luckybox.weight;

import android.animation.Animator;
import android.animation.ObjectAnimator;

// 转盘停止后的回调
public final class RotateEndListener implements Animator.AnimatorListener {
    public final LotteryView lotteryView;
    public final int position;
    public final float angle;

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Any exception skips the remaining steps, including the delayed reset, and is only
        // printed.
        try {
            // isLast uses currentOutPosition after spin has already advanced it, so with eight
            // entries in outList it is true after the seventh spin. Removing the entry shrinks
            // drawList, which the next spin searches.
            if (lotteryView.luckyFinishListener != null && lotteryView.outList != null && lotteryView.drawList != null && lotteryView.drawList.size() > position) {
                // 1.展示盲盒信息，需要延迟一点。展示完后带动画复原。
                lotteryView.luckyFinishListener.finishGetLucky(lotteryView.drawList.get(position), lotteryView.currentOutPosition == lotteryView.outList.size() - 1);
                // 2.移除已中奖选项
                lotteryView.drawList.remove(position);
            }

            // 4.转盘复原
            lotteryView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lotteryView, "rotation", -angle, 0.0F);
                    objectAnimator.setDuration(200L);
                    objectAnimator.setRepeatCount(0);
                    objectAnimator.start();
                    // 更新角度/更新扇形
                    lotteryView.updateSweepAngle();
                }
            }, 1000L);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    public RotateEndListener(LotteryView lotteryView, int position, float angle) {
        this.lotteryView = lotteryView;
        this.position = position;
        this.angle = angle;
    }
}
