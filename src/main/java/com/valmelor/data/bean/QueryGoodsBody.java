/*
 * Serializable holder of one int category field and five String fields, each with a getter and
 * setter and no validation.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class QueryGoodsBody implements Serializable {

    private String appId;
    /**
     * goodsSecondCategory is a primitive int, so an unset category reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int goodsSecondCategory;//商品类型
    /**
     * goodsId and productId are separate fields, and setting one leaves the other untouched.
     */
    private String goodsId;//商品id
    private String productId;
    private String userId;//用户id
    private String packageAppId;//包名

    public String getAppId() {
        return appId;
    }

    public int getGoodsSecondCategory() {
        return goodsSecondCategory;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGoodsSecondCategory(int goodsSecondCategory) {
        this.goodsSecondCategory = goodsSecondCategory;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }
}
