/*
 * Declares one operation that shows a gift effect inside a caller-supplied View from GiftInfo
 * data.
 */
package com.dallavan.service.gift;

import android.view.View;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

import gift.GiftInfo;

@ImplementedByAnnotation("whh.gift.api.GiftServiceImp")
public interface IGiftService extends Serializable {
    void showEffectGift(View container, GiftInfo effectGiftProto);
}
