/*
 * Wraps a BatterGiftLayout so BatterCountDownTimer can reach its sendStateListener through a
 * view's animatorEndListener.
 */
package com.dallavan.match.common.room;

public final class BatterGiftLayoutCallback implements BatterBgView.AnimatorEndListener {

    public final BatterGiftLayout layout;

    public BatterGiftLayoutCallback(BatterGiftLayout layout) {
        this.layout = layout;
    }

}
