package com.valmelor.data.bean;

/**
 * The order id and purchase token of the Google Play subscription being replaced.
 */
public class GPTokenAndOrderId {
    public String oldOrdId;
    public String oldPurchaseToken;
}
