/*
 * Tells a user their balance is too low, carrying a countdown and the current diamond balance.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 余额不足
 */
public class AccountBalanceInsufficient implements Serializable {

    //倒计时
    public int countDown;

    //钻石
    public long userGold;

    /**
     * The accessors do no checks, so a zero or negative countDown passes through.
     */
    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public long getUserGold() {
        return userGold;
    }

    public void setUserGold(long userGold) {
        this.userGold = userGold;
    }

}
