package com.valmelor.data.bean;

/**
 * One page of the VIP banner: a title, a line under it and its picture.
 */
public class PagerItemBean {
    private final String title;
    private final String sub;
    private final int img;

    public PagerItemBean(String title, String sub, int imgRes) {
        this.title = title;
        this.sub = sub;
        this.img = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSub() {
        return sub;
    }

    public int getImg() {
        return img;
    }
}
