package com.valmelor.data.bean;

import java.util.List;

/**
 * The extra JSON of the free-card activity reply: the cards received, whether the next card comes
 * tomorrow (1), the countdown in seconds to the next card and the cards' expiry.
 */
public class FreeCardExtraBean {
    private List<Award> receivedAwards;
    private int tomorrowRec;
    private int countDown;
    private int cardExpireTime;

    public List<Award> getReceivedAwards() {
        return receivedAwards;
    }

    public int getTomorrowRec() {
        return tomorrowRec;
    }

    public int getCountDown() {
        return countDown;
    }

    public int getCardExpireTime() {
        return cardExpireTime;
    }

    public static class Award {
        private int goodsNum;

        public int getGoodsNum() {
            return goodsNum;
        }
    }
}
