package com.obnotro.app.room.home.data;

/**
 * The seat box card in joinActivity's extra: seconds until it opens, and the reward it gave
 * (goodsType 1 a game card, 30 a hot card).
 */
public class JoinActivityCardBean {
    public long countDown;
    public int goodsType;
    public int goodsNum;
}
