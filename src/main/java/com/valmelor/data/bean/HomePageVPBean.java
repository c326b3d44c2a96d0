package com.valmelor.data.bean;

/**
 * One picture of the VIP album on a user's home page.
 */
public class HomePageVPBean {
    private String urlId;

    public String getUrlId() {
        return urlId;
    }
}
