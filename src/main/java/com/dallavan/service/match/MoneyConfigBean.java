/*
 * Holds one purchasable configuration entry as a serializable bean, with a getter and setter for
 * each private field and no other logic. Unset fields keep Java defaults: 0 for ints, false for
 * enable, and null for strings and price. equals is not overridden, so two instances with the same
 * values are still different objects.
 */
package com.dallavan.service.match;

import java.io.Serializable;
import java.math.BigDecimal;

public class MoneyConfigBean implements Serializable {

    private String id;
    private String configId;
    private boolean enable;
    private int itemType;
    private int itemCount;
    private int itemOrigCount;
    private int channel;
    private String gmtModify;

    private int type;
    private int subType;
    private int showType;
    private String title;
    private String desc;
    /**
     * Price is a BigDecimal, so exact decimal amounts are kept as given; it stays null until
     * setPrice is called, so callers doing arithmetic must check for that first.
     */
    private BigDecimal price;
    private String name;
    /**
     * Unlike price, the original price is kept as text, so comparing the two needs a parse step on
     * the caller's side.
     */
    private String origPrice;
    private int awardType;
    private int awardValue;
    private int charge;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of declaration order, so the
     * getter and setter above read and write this field.
     */
    private String appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * Reads false on a fresh instance, so an entry counts as disabled until setEnable(true) is
     * called.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored reference itself; BigDecimal is immutable, so callers cannot change this
     * bean's price through it.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getAwardValue() {
        return awardValue;
    }

    public void setAwardValue(int awardValue) {
        this.awardValue = awardValue;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }
    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
   /**
    * Declared at the end of the class with its accessors just above; like the other ints it reads
    * 0 when never set.
    */
   private int discount;
}
