/*
 * Holds one public long price, which is 0 until assigned.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class LinkPriceResult implements Serializable {

    public long price;
}
