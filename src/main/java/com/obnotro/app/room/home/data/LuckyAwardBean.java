package com.obnotro.app.room.home.data;

import java.io.Serializable;

/**
 * Serializable record of one award item: its goods id, quantity, value and image URL.
 */
public class LuckyAwardBean implements Serializable {
    public int goodsId;
    public int goodsNum;
    public int goodsValue;
    public String goodsUrl;

    @Override
    public String toString() {
        // Every field is printed and goodsUrl is quoted, so a null URL shows as 'null'.
        return "LuckyAwardBean{" +
                "goodsId=" + goodsId +
                ", goodsNum=" + goodsNum +
                ", goodsValue=" + goodsValue +
                ", goodsUrl='" + goodsUrl + '\'' +
                '}';
    }
}
