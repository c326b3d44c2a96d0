package com.obnotro.app.room.gift;

/** Where a gift target view sits in its window, stored by Room_GiftAnimationHelper under viewhashCode. */
public class GiftPosition {
    public String viewhashCode;
    public int x;
    public int y;
}
