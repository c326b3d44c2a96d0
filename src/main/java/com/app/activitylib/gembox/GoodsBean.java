package com.app.activitylib.gembox;

import java.io.Serializable;

/**
 * One reward of a gem box level, as the server writes it: value text, icon url and count.
 */
public class GoodsBean implements Serializable {
    public String goodsValue;
    public String goodsUrl;
    public String goodsNum;
}
