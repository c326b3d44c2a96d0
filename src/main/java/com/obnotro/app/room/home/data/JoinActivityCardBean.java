package com.obnotro.app.room.home.data;

import java.io.Serializable;

/**
 * The extra JSON of the gem-box joinActivity reply (activityType 56): the seconds left until the
 * box opens, and for a claim the goods won (goodsType 1 a game, 30 popular) and their number.
 */
public class JoinActivityCardBean implements Serializable {
    public long countDown;
    public int goodsType;
    public int goodsNum;
}
