package com.obnotro.app.room.gift.luckgiftrank;

/**
 * One lucky gift the user sent (queryLuckyGiftDetail): the gift, count, cost and the prizes won.
 */
public class RankHistoryBean {
    public String giftUrl;
    public int giftNum;
    public String cost;
    public String receiverPrize;
    public String prize;
}
