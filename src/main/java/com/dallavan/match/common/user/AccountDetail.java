/*
 * Serializable account snapshot with no behavior: an id, a product type, the gold balance, VIP and
 * pay status, several levels, anchor energy values and follow counts, all held in public fields.
 * The two timestamps are untyped Objects.
 */
package com.dallavan.match.common.user;

import java.io.Serializable;

public class AccountDetail implements Serializable {
    public Object gmtCreate;
    public Object gmtModify;
    //货币账户ID
    public int id;
    //账户类型
    public int productId;
    public String appId;
    //用户唯一标志
    public String userId;
    public long gold;
    public int vipStatus;
    public boolean AETD;
    public int vipLevel;
    public int payStatus;
    public String vipExpire;

    public int richLevel;
    public int starLevel;
    public int rideLevel;
    /**经验分数*/
    public int score;
    /**主播等级*/
    public int anchorLevel;
    /**主播能量值*/
    public int vigor;
    /**取现能量值*/
    public int cashOutVigor;
    /**被关注数*/
    public int fans;
    /**关注数*/
    public int follows;
    public int hitSongCount;
}
