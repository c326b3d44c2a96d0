/*
 * Pairs an int countDown with an exact BigDecimal userGold. countDown defaults to 0 and userGold
 * to null until set.
 */
package com.valmelor.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Socket2009Bean implements Serializable {

    private int countDown;
    private BigDecimal userGold;

    public int getCountDown() {
        return countDown;
    }

    public BigDecimal getUserGold() {
        return userGold;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setUserGold(BigDecimal userGold) {
        this.userGold = userGold;
    }
}
