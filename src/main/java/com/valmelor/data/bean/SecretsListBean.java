/*
 * Holds one list entry: an id, a price, a type, an unlock value, a url and a video address. The
 * accessors store and return the values unchanged. The int fields default to 0 and the String
 * fields to null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class SecretsListBean implements Serializable {
    private String id;
    /**
     * The price is a whole int, so there are no fractional amounts here, unlike the BigDecimal
     * gold in Socket2004Bean and Socket2009Bean.
     */
    private int price;
    private int type;
    /**
     * unlock is an int, not a boolean, so callers compare it against numbers. An unset value reads
     * as 0.
     */
    private int unlock;
    private String url;
    private String videoAddress;

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getUnlock() {
        return unlock;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }
}
