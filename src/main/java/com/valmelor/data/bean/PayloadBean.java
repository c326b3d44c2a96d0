/*
 * Serializable public triple of order id, user id and app id.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class PayloadBean implements Serializable {
    public String orderId;
    public String userId;
    public String appId;
}
