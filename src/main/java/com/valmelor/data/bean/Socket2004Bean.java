/*
 * Carries one value, userGold, as a BigDecimal so the amount stays exact. It is null until set.
 */
package com.valmelor.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Socket2004Bean implements Serializable {

    private BigDecimal userGold;

    public BigDecimal getUserGold() {
        return userGold;
    }

    public void setUserGold(BigDecimal userGold) {
        this.userGold = userGold;
    }
}
