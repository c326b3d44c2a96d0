package com.valmelor.data.bean;

/**
 * Request body of payCheckGoogle / payCheckGoogleSubscribe: the purchase to verify and its sign.
 */
public class GoogleCheckAo extends BaseRequestAo {
    public String payProductId;
    public String subscriptionId;
    public String payToken;
    public String receipt;
    public String extra;
    public String packageName;
    public String sign;
}
