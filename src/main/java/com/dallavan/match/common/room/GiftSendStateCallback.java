package com.dallavan.match.common.room;

/** Told by BatterGiftLayout's send callbacks when a repeated gift could not be sent. */
public interface GiftSendStateCallback extends BatterGiftLayout.GiftSendStateListener {
    void onSendFailed();
}
