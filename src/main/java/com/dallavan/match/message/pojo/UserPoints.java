/*
 * Serializable points record whose getGiftPoints() turns the int giftPoints into short display
 * text rather than returning the raw number.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserPoints implements Serializable {
    public int coinResult;
    public String appId, userId;
    public int giftPoints;
    public String headImg, nickname;

    /**
     * Floors to one decimal: 1234567 → 1.234567 → "1.2M"; 1500 → "1.5k"; 2000 → "2.0k" because
     * double prints a trailing zero; exactly 1000 stays "1000".
     */
    public String getGiftPoints() {
        if(giftPoints>1000000){
            BigDecimal bg = new BigDecimal(giftPoints).movePointLeft(6);
            double result = bg.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
            return result+"M";
        }else if(giftPoints>1000){
            BigDecimal bg = new BigDecimal(giftPoints).movePointLeft(3);
            double result = bg.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
            return result+"k";
        }else{
            return String.valueOf(giftPoints);
        }

    }
}
