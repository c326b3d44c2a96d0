/*
 * Serializable data model for one gift, filled from JSON by Gson, with helpers that classify it.
 * The is…Gift predicates compare extendType with fixed codes. getLuckType, getPickGiftAddTime and
 * getGiftDefaultNum read values out of the extra JSON string, parsing it again on every call.
 * isFloatGift checks subType.
 */
package com.obnotro.app.room.gift;

import android.text.TextUtils;

import com.dallavan.match.common.room.PropDetailBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.reflect.AppHelpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物信息
 */

public class Room_GiftBean implements Serializable {

    /**
     * Codes compared with extendType; each is…Gift predicate tests exactly one of them, so at most
     * one of them is true for a given gift.
     */
    private static final int GIFT_EXTEND_TYPE_LUCK = 13;
    private static final int GIFT_EXTEND_TYPE_ACTIVITY = 18;
    private static final int GIFT_EXTEND_TYPE_WEEKLY = 19;
    private static final int GIFT_EXTEND_TYPE_BOSS = 20;
    private static final int GIFT_EXTEND_TYPE_FANS = 21;
    private static final int GIFT_EXTEND_TYPE_MYSTERY = 22;

    /**
     * Gson accepts either "id" or "giftId" when reading and writes "id"; url works the same way
     * with "giftImg".
     */
    @SerializedName(alternate = "giftId", value = "id")
    public String id;
    public String appId;
    public String userId;
    public String lang;
    public int price;
    public String ninePatchUrl;
    @SerializedName(alternate = "giftImg", value = "url")
    public String url;
    public int giftNum;
    public int guardValue;
    public int status;
    public String newEffect;
    public String effect;
    public String operator;
    public String gmtCreate;
    public String gmtModify;
    public int productId;
    public int version;
    public String activityUrl;
    public String previewUrl;
    public int charm;
    public int broadcast;
    public String title;
    public String explain;
    public String extra;
    public int propertyLevel;
    public int serial;
    public int superCategory;
    public int subCategory;
    public String goodsInfo;
    public String goodsBgColor;
    public int effectSize;
    public int effectDuration;
    public String receiverNickName;
    public String receiverScore;
    public String receiverReward;
    public String receiverHeadImg;
    public int minLevel;
    public List<PropDetailBean> details;
    public Object music;
    public String drawDetail;
    public String subType;
    public String showPosition;
    /**
     * Holds the classification code compared by the is…Gift predicates.
     */
    public int extendType;

    /**
     * Returns 1 only when extra parses and luckyGiftType is 1. optInt yields 0 for a missing key,
     * so an absent, unparseable or other value gives 0; for example {"luckyGiftType":2} returns 0.
     */
    public int getLuckType() {
        int type = 0;
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.optInt("luckyGiftType") == 1) {
                    type = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * Returns 0 when extra is null or AppHelpers.fromJson yields null.
     */
    public int getPickGiftAddTime() {
        // Only null is screened here, so an empty string still goes to AppHelpers.fromJson.
        if (extra != null) {
            Room_GiftBeanExtra extraBean = AppHelpers
                    .fromJson(extra, Room_GiftBeanExtra.class);
            if (extraBean != null) {
                return extraBean.appendDuration;
            }
        }
        return 0;
    }

    /**
     * Boxed so that callers get null, not 0, when extra is null or AppHelpers.fromJson yields null.
     */
    public Integer getGiftDefaultNum() {
        if (extra != null) {
            Room_GiftBeanExtra extraBean = AppHelpers
                    .fromJson(extra, Room_GiftBeanExtra.class);
            if (extraBean != null) {
                return extraBean.defaultGroupNum;
            }
        }
        return null;
    }

    public boolean isLuckGift() {

        return extendType == GIFT_EXTEND_TYPE_LUCK;
    }

    public boolean isActivityGift() {

        return extendType == GIFT_EXTEND_TYPE_ACTIVITY;

    }

    public boolean isWeeklyGift() {

        return extendType == GIFT_EXTEND_TYPE_WEEKLY;

    }

    public boolean isBossGift() {

        return extendType == GIFT_EXTEND_TYPE_BOSS;

    }

    public boolean isFansGift() {

        return extendType == GIFT_EXTEND_TYPE_FANS;

    }

    public boolean isMysteryGift() {

        return extendType == GIFT_EXTEND_TYPE_MYSTERY;

    }

    /**
     * 是否是漂浮动画礼物
     */
    public boolean isFloatGift() {

        // True when the character 1 appears anywhere in subType, so "1", "21" and "10" all count.
        return subType != null && subType.contains("1");

    }

}
