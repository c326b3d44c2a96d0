/*
 * Serializable holder of two ints, cardNum and randomPrice, each defaulting to 0 and exposed
 * through one getter and one setter.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class QueryRandomInfoBean implements Serializable{

    private int cardNum;
    private int randomPrice;

    public int getCardNum() {
        return cardNum;
    }

    public int getRandomPrice() {
        return randomPrice;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setRandomPrice(int randomPrice) {
        this.randomPrice = randomPrice;
    }
}
