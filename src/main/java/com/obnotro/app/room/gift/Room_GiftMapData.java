package com.obnotro.app.room.gift;

import java.util.List;

/**
 * One tab of queryTabGoods: the tab's index (1 gifts, 2 boxes, 4 events) and its goods.
 */
public class Room_GiftMapData {
    public int index;
    public List<Room_GiftMap> goods;
}
