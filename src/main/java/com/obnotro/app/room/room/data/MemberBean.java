/*
 * Describes one room member parsed by Gson, accepting several server key spellings, and offers
 * role and identity checks plus display helpers.
 */
package com.obnotro.app.room.room.data;

import android.text.TextUtils;

import com.dallavan.match.common.room.PropDetailBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.reflect.AppHelpers;

public class MemberBean implements Serializable {
    public int identification;
    public int productId;
    public String appId;
    /**
     * Gson reads either key name into this field and writes the first one; gender, userName and
     * uid below work the same way.
     */
    @SerializedName(value = "avatarUrl", alternate = {"headImg"})
    public String avatarUrl;
    @SerializedName(value = "gender", alternate = {"sex"})
    public int gender;
    @SerializedName(value = "userName", alternate = {"nickName"})
    public String userName;
    public String userId;
    public String age;
    @SerializedName(value = "uid", alternate = {"uId"})
    public long uid;
    public String gmtCreate;
    public String gmtModified;
    public String displayId;
    public String fansTitle;
    public int fansLevel;
    public int nobleLevel;
    public long roomGiftValue;
    public int onLine;
    public String starResource;
    public List<PropDetailBean> titleDetails;
    /**
     * Stays -1 when the JSON lacks the key, because Gson keeps field initializers for a class with
     * a no-arg constructor; anchorGrade behaves likewise.
     */
    public int userGrade = -1;
    public int anchorGrade = -1;

    public String getRoomGiftValue() {
        return AppHelpers.formatCount(roomGiftValue);
    }

    /**
     * Falls back to uid when displayId is null or empty, so a member with uid 0 and no displayId
     * shows "0".
     */
    public String getDisplayId() {
        return (TextUtils.isEmpty(displayId) ? uid + "" : displayId);
    }

    //1表示普通嘉宾，0表示游客,2表示房主
    public boolean isNormal() {
        return (identification == 1 || identification == 0);
    }

    /**
     * Checks the passed member, not this one: true only when curMember has identification 2, and
     * false for null.
     */
    public boolean isOwner(MemberBean curMember) {
        return curMember != null && curMember.identification == 2;
    }

    /**
     * Both userId and appId must match; TextUtils.equals treats two nulls as equal.
     */
    public boolean isSelf(String userId, String appId) {
        return (TextUtils.equals(this.userId, userId) && TextUtils.equals(this.appId, appId));
    }

    public String getStarResource() {
        return "";
    }

    @Override
    public String toString() {
        return "MemberBean{" +
                "gmtModified='" + gmtModified + '\'' +
                ", identification=" + identification +
                ", productId=" + productId +
                ", appId='" + appId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender='" + gender + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", age=" + age +
                ", uid=" + uid +
                ", nobleLevel=" + nobleLevel +
                ", gmtCreate='" + gmtCreate + '\'' +
                '}';
    }
}
