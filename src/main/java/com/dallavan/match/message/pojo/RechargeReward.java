/*
 * Holds a newChargeAward flag and a list of award entries. Each entry is a public-field record of
 * goods name, value, url, type, use time, count, display flag, days and level.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class RechargeReward implements Serializable {
    public boolean newChargeAward;
    public List<Bean> award;

    public static class Bean implements Serializable {

        public String goodsName;
        public int goodsValue;
        public String goodsUrl;
        public int goodsType;
        public int propertyUseTime;
        public int goodsNum;
        /**
         * 特殊展示
         */
        public boolean specialShow;
        /*
         *道具期限
         */
        public int useDays;
        /**
         * goodsLevel starts at -1 rather than 0, so an entry whose level was never set can be told
         * apart from one at level 0.
         */
        public int goodsLevel = -1;
    }
}
