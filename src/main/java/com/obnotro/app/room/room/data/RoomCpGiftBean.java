package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** A CP room gift entry (v.statis.queryWishGiftAndSupport / CP gift list). */
public class RoomCpGiftBean implements Serializable {
    public String giftPrice;

    public String getGiftPrice() {
        return giftPrice;
    }
}
