/*
 * Holds VIP bonus counts in public int fields, all zero until assigned.
 */
package com.dallavan.service.pay;

import java.io.Serializable;

public class VipBonusItem implements Serializable {

    public int diamondNum;
    public int matchCardNum;
    public int linkCardNum;
    public int mixCardNum;
    public int purchaseLimitTimes;
}
