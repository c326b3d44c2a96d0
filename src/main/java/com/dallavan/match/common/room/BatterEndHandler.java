package com.dallavan.match.common.room;

/** Told by BatterCountDownTimer when the repeat-gift ring ran out with no tap. */
public interface BatterEndHandler extends BatterGiftLayout.GiftSendStateListener {
    void onBatterTimeout();
}
