/*
 * Serializable holder for one int, senderGold, which stays 0 until setSenderGold is called.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class PostSendGiftBean implements Serializable {

    private int senderGold;

    public int getSenderGold() {
        return senderGold;
    }

    public void setSenderGold(int senderGold) {
        this.senderGold = senderGold;
    }
}
