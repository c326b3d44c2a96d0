package com.obnotro.app.room.gift;

/**
 * One entry of a goods list (gift panel and store): the goods and its store grade
 * (0 none, 1 B, 2 A, 3 S, 4 SS); isSelected marks the picked cell on screen.
 */
public class Room_GiftMap {
    public Room_GiftBean goodsDto;
    public int storeGiftLevel;
    public boolean isSelected;

    public int getStoreGiftLevel() {
        return storeGiftLevel;
    }
}
