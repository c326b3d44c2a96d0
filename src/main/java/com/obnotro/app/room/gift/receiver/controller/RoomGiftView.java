package com.obnotro.app.room.gift.receiver.controller;

import android.content.Context;

import com.dallavan.match.message.pojo.GiftMessage;
import com.dallavan.service.gift.IGiftService;

import app.gift.widget.GiftView;
import gift.GiftInfo;
import locator.ServiceLocator;

/** The room's full-window gift effect view: plays a received gift through the gift service. */
public class RoomGiftView extends GiftView {

    public RoomGiftView(Context context) {
        super(context);
    }

    public void showEffectGift(GiftInfo giftInfo, GiftMessage giftMessage) {
        ServiceLocator.get(IGiftService.class).showEffectGift(this, giftInfo);
    }
}
