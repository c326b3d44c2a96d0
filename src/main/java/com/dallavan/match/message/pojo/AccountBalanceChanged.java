/*
 * Reports a user's new diamond and energy balances in one Serializable message.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 账户余额变动
 */
public class AccountBalanceChanged implements Serializable {

    //用户账户钻石余额
    public long userGold;
    //用户账户能量余额
    public BigDecimal userVigor;

    /**
     * The accessor name is userGod while the field is userGold, so JavaBeans introspection sees a
     * property called userGod.
     */
    public long getUserGod() {
        return userGold;
    }

    public void setUserGod(long userGold) {
        this.userGold = userGold;
    }

    public BigDecimal getUserVigor() {
        return userVigor;
    }

    public void setUserVigor(BigDecimal userVigor) {
        this.userVigor = userVigor;
    }
}
