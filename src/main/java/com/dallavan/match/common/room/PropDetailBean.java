/*
 * Serializable prop or gift description read by Gson. Its helpers classify it by giftExtendType
 * and by a flag inside the giftExtra JSON text. Its ordering compares exact decimal prices with
 * the highest first, so a sorted list puts the most expensive item at the front.
 */
package com.dallavan.match.common.room;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PropDetailBean implements Serializable, Comparable<PropDetailBean> {

    /**
     * Gson fills this from either a "propId" or an "id" key.
     */
    @SerializedName(value = "propId", alternate = {"id"})
    public String propId;
    public int propType;
    public String propTitle;
    public String propUrl;
    public String propEffect;
    public String propNinePatch;
    public String expireTime;
    public String expireStamp;
    public int status;
    public int defaultShow;
    public int checked;
    public double price;//礼物价格
    public int charm;//礼物魅力
    public String goodsBgColor;
    public boolean isSelected;
    public int originNum;
    public int num;
    public String activityUrl;

    public int category;
    public int propertyLevel;
    public int extendType;
    public int giftExtendType;
    public String subType;
    public String giftSubType;
    public String giftExtra;/*额外参数字段*/


    /**
     * Returns 1 only when giftExtra parses as JSON with luckyGiftType 1; empty text, a missing or
     * different value, or malformed JSON all give 0, because optInt defaults to 0 and the parse
     * error is caught.
     */
    public int getLuckType() {
        if (!TextUtils.isEmpty(giftExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(giftExtra);
                int luckyGiftType = jsonObject.optInt("luckyGiftType");
                if (luckyGiftType == 1) {
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * These three checks read giftExtendType; extendType is not consulted.
     */
    public boolean isBossGift() {
        return giftExtendType == 20;
    }

    public boolean isLuckGift() {
        return giftExtendType == 13;
    }

    public boolean isFansGift() {
        return giftExtendType == 21;

    }

    @Override
    public String toString() {
        // Lists only some of the fields, for logging.
        return "PropDetailBean{" +
                "propId='" + propId + '\'' +
                "propType='" + propType + '\'' +
                ", propTitle='" + propTitle + '\'' +
                ", propUrl='" + propUrl + '\'' +
                ", propEffect='" + propEffect + '\'' +
                ", expireTime=" + expireTime + '\'' +
                ", expireStamp=" + expireStamp + '\'' +
                ", status=" + status + '\'' +
                ", defaultShow=" + defaultShow + '\'' +
                ", checked=" + checked + '\'' +
                ", price=" + price +
                '\'' + ", charm=" + charm + '\'' +
                ", goodsBgColor=" + goodsBgColor + '\'' +
                ", isSelected=" + isSelected +
                '\'' + ", num=" + num +
                '}';
    }

    @Override
    public int compareTo(PropDetailBean o) {
        //精确排序
        BigDecimal b1 = new BigDecimal(Double.toString(o.price));
        // Going through Double.toString gives the short decimal the double prints as, such as 0.1,
        // rather than the long binary expansion that new BigDecimal(0.1) would hold.
        BigDecimal b2 = new BigDecimal(Double.toString(this.price));
        // compareTo keeps the sign of any difference, so prices less than 1 apart still order; for
        // example, 9.5 against 9.0 does not give 0.
        int ints = b1.compareTo(b2);
        // Comparing the other item's price with this one's reverses the natural order: this at 9.0
        // against o at 9.5 returns a positive value, so the 9.5 item sorts first.
        return ints;
    }
}
