/*
 * Serializable snapshot of a user's account that Room_PurchaseProxy's getUserAccountIntgr and
 * getAccountDetail hand to their callbacks. Its public fields are filled from the response. gold
 * and diamonds are long balances. propDetails and titleDetails hold prop entries, and badges holds
 * badge entries.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.util.List;

import yiha.badge.call.impl.BadgeListBean;

public class Room_AccountDetail implements Serializable {

    public int uid;
    public String headImg;
    public String userId;
    public String appId;
    public String nickname;
    public int sex;
    public String role;
    public int vipLevel;
    public int starLevel;
    public int rideLevel;
    public int fans;
    public int follows;
    public long gold;//金币
    public long diamonds;//钻石
    public int score;
    public Object gmtCreate;
    public Object gmtModify;
    public String displayId;
    public String multiLang;
    public int age;
    public String countryCode;
    public int payStatus;
    public int anchorLevel;
    public int richLevel;
    public int productId;
    public int category;
    public int nobleLevel;
    public long nobleExpire;
    public boolean newCharge;
    public int userGrade;


    public int hitSongCount;

    public int vigor;
    public int cashOutVigor;
    public int agentLimit;

    public int badgeCount;

    public List<PropDetailBean> propDetails;
    public List<PropDetailBean> titleDetails;
    public List<BadgeListBean> badges;

    /**
     * Reads no field and returns a constant, whatever the account holds.
     */
    public String getStarResource() {
        return "";
    }

    public String getCountryCode() {
        return countryCode;
    }
}
