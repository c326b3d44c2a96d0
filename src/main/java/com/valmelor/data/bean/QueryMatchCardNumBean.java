/*
 * Holds seven int values, three counts, three expiry values and a downloaded value, each with a
 * plain getter and setter and a default of 0.
 */
package com.valmelor.data.bean;

//查询匹配卡返回
public class QueryMatchCardNumBean {

    /**
     * Expiry values are ints with no unit fixed by this class; an int holds at most 2147483647, so
     * an epoch time in seconds fits but one in milliseconds would not.
     */
    private int cardExpireTime;
    /**
     * downloaded is an int rather than a boolean, so the caller decides how to read a nonzero
     * value.
     */
    private int downloaded;
    private int matchCardNum;
    private int linkCardExpireTime;
    private int mixCardExpireTime;
    private int linkCardNum;
    private int mixCardNum;

    public int getCardExpireTime() {
        return cardExpireTime;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public int getMatchCardNum() {
        return matchCardNum;
    }

    public int getLinkCardExpireTime() {
        return linkCardExpireTime;
    }

    public int getMixCardExpireTime() {
        return mixCardExpireTime;
    }

    public int getLinkCardNum() {
        return linkCardNum;
    }

    public int getMixCardNum() {
        return mixCardNum;
    }

    public void setCardExpireTime(int cardExpireTime) {
        this.cardExpireTime = cardExpireTime;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public void setMatchCardNum(int matchCardNum) {
        this.matchCardNum = matchCardNum;
    }

    public void setLinkCardExpireTime(int linkCardExpireTime) {
        this.linkCardExpireTime = linkCardExpireTime;
    }

    public void setMixCardExpireTime(int mixCardExpireTime) {
        this.mixCardExpireTime = mixCardExpireTime;
    }

    public void setLinkCardNum(int linkCardNum) {
        this.linkCardNum = linkCardNum;
    }

    public void setMixCardNum(int mixCardNum) {
        this.mixCardNum = mixCardNum;
    }
}
