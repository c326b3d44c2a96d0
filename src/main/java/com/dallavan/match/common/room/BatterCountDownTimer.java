/*
 * Five-second countdown that ignores its one-second ticks and, on finish, tells the gift layout's
 * send-state handler that the batter timed out.
 */
package com.dallavan.match.common.room;

import android.os.CountDownTimer;

public final class BatterCountDownTimer extends CountDownTimer {

    public final BatterBgView view;

    public BatterCountDownTimer(final BatterBgView view) {
        super(5000L, 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        BatterBgView.AnimatorEndListener listener = view.animatorEndListener;
        if (listener != null) {
            // Each link is null-checked, but the casts need a BatterGiftLayoutCallback listener
            // and a BatterEndHandler handler, or they throw ClassCastException.
            BatterGiftLayout.GiftSendStateListener sendStateListener = ((BatterGiftLayoutCallback) listener).layout.sendStateListener;
            if (sendStateListener != null) {
                ((BatterEndHandler) sendStateListener).onBatterTimeout();
            }
        }
    }
}
