/*
 * Serializable record for one selectable chip: its id, count, unit price, type, image url, checked
 * state and a coin amount, all read and written through plain getters and setters.
 */
package com.app.activitylib.luckybox.bean;

import java.io.Serializable;

public class GiftChooseBean implements Serializable{

    private long chipId;

    private int chipNum;

    private long chipPrice;

    private int chipType;

    private String chipUrl;

    /**
     * Defaults to false, so a new instance starts unchecked until setCheck(true) is called.
     */
    private boolean isCheck;

    /**
     * Kept separately from chipPrice; nothing here derives one value from the other.
     */
    private long coins;

    public long getChipId() {
        return chipId;
    }

    public void setChipId(long chipId) {
        this.chipId = chipId;
    }

    public int getChipNum() {
        return chipNum;
    }

    public void setChipNum(int chipNum) {
        this.chipNum = chipNum;
    }

    public long getChipPrice() {
        return chipPrice;
    }

    public void setChipPrice(long chipPrice) {
        this.chipPrice = chipPrice;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public String getChipUrl() {
        return chipUrl;
    }

    public void setChipUrl(String chipUrl) {
        this.chipUrl = chipUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }
}
