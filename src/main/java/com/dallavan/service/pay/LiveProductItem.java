/*
 * Holds one product entry as a serializable bean that mixes private fields with accessors and
 * public fields read directly. Unset values keep Java defaults, so price reads 0.0 and enable
 * reads false on a fresh instance.
 */
package com.dallavan.service.pay;

import java.io.Serializable;

public class LiveProductItem implements Serializable {

    private int id;
    private int itemCount;
    private int itemOrigCount;
    /**
     * Price is a double here, unlike the BigDecimal price in MoneyConfigBean, so amounts such as
     * 0.1 are stored only approximately and sums can drift.
     */
    private double price;
    private String name;
    private String configId;
    private String productId;

    private int itemType;

    private int channel;
    private int discount;
    private String gmtCreate;
    private String gmtModify;
    private boolean enable;

    /**
     * These public fields have no setters and are assigned directly; only title also has a getter,
     * at the end of the class.
     */
    public String desc;
    public int abVersion;
    public int type;
    public int showType;
    public String title;
    /**
     * Original price is text, as in MoneyConfigBean, while price above is numeric.
     */
    public String origPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemOrigCount() {
        return itemOrigCount;
    }

    public void setItemOrigCount(int itemOrigCount) {
        this.itemOrigCount = itemOrigCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Declared mid-class next to its accessors; declaration order has no effect on access.
     */
    private int awardValue;

    public int getAwardValue() {
        return awardValue;
    }

    public void setAwardValue(int awardValue) {
        this.awardValue = awardValue;
    }

    /**
     * Returns the public title field, so a value assigned directly to title is what this getter
     * reports.
     */
    public String getTitle() {
        return title;
    }
}
