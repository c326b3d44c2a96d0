/*
 * Describes one gift item from a box: its type, value, ID, count and image link.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class BoxGiftMessage implements Serializable{

    public int goodsType;
    public String goodsValue;
    public String goodsId;
    public String goodsNum;
    public String goodsUrl;

    /**
     * Quotes goodsType like the String fields even though it is an int, e.g. goodsType='3'.
     */
    @Override
    public String toString() {
        return "BoxGiftMessage{" +
                "goodsType='" + goodsType + '\'' +
                ", goodsValue='" + goodsValue + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsNum='" + goodsNum + '\'' +
                ", goodsUrl='" + goodsUrl + '\'' +
                '}';
    }
}
