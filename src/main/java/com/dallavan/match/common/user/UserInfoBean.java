/*
 * Serializable user profile, mostly plain fields, with helpers that derive values from them. The
 * role checks look for a digit as a substring of role or anchorRole, so one string such as "37"
 * counts as both anchor and super admin. getAge turns the birthday string into whole years. isVip
 * and the two home-style checks read app storage rather than this object's fields, and the
 * home-style checks share one lazily loaded map in AppHelpers.abTestResults. removeSuperAdmin
 * edits role in place, which changes what the later role checks return.
 */
package com.dallavan.match.common.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dallavan.match.common.room.StringIntegerMapTypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.RoomGuideStore;

import kotlin.jvm.internal.Intrinsics;

public class UserInfoBean implements Serializable {
    /**
     * 角色标识，按字符串包含判断：3 主播，4 机器人，6 家族，7 超管
     */
    public static final String ROLE_ROBOT = "4";
    private static final String ROLE_ANCHOR = "3";
    private static final String ROLE_FAMILY = "6";
    public long nobleExpire;
    public int nobleLevel;
    public int agentLimit;
    public String anchorRole;
    public String multiLang;
    public String starResource;
    public boolean newUser;
    public String authInfo;
    public String badgesInfo;
    public String bubbleUrl;
    public String birthday;
    public String cityName;
    public int cityId;
    public int charmLevel;
    public long displayId;
    public String extendInfo;
    public String email;
    public String fansTitle;
    public int fansLevel;
    public int feePrice;
    public String gmtCreate;
    public String gmtModify;
    public long gold;
    public long id;
    public int isRegister;
    public String mobile;
    public String nickname;
    public String countryCode;
    public int payStatus;
    public String headImg;
    public String appId;
    public int channel;
    //主播或者用户
    public String role;
    public String source;
    public int status;
    public String uid;
    public int userGrade;
    public String userId;
    //0 女，其余为男
    public int sex;
    public int vipStatus;
    public String privatePhotoUrl;      //私照
    public String privateVideoUrl;      //私视频
    public String[] pris;
    public int score;
    public int rechargeTime;
    public String lang;
    public String lat;
    public String lng;
    public String area;
    /**
     * getAge returns this default only when birthday is empty; a birthday that fails to parse
     * gives "0" instead.
     */
    public String age = "18";
    public int walletInfobean;
    public int level; //用户等级
    public boolean newCharge;
    public boolean specialId;   //是否靓号 true是
    public boolean notRestrictedAccess;
    public Map<String,Integer> abResult;

    public String getAge() {
        if (TextUtils.isEmpty(birthday)) {
            return age;
        }
        // The birthday must carry both date and time, such as "2000-05-20 08:00:00"; a date-only
        // string fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            // A parse failure is only logged. date stays null, so the check below returns "0".
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        if (date == null || calendar.before(date)) {
            return "0";
        }

        // Today's parts are read first because the same calendar is then reset to the birth date.
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date);
        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH);
        int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);

        // This local hides the age field. It is the year difference, less one while this year's
        // birthday is still ahead: a difference of 24 before the birthday returns "23".
        int age = yearNow - yearBirth;
        // On the birthday itself both month and day match, so nothing is taken off. Months are
        // zero-based on both sides, so the comparison still holds.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }

        return age + "";
    }



    /**
     * On first use, loads the stored ABRESULT JSON into AppHelpers.abTestResults. An empty value caches an empty map,
     * so later calls skip storage. True only when tamipro_home_style is 1. The abResult field is
     * never consulted.
     */
    public boolean isRoleA() {
        Map<String, Integer> hashMap = AppHelpers.abTestResults;
        if (hashMap == null) {
            String abResultJson = RoomGuideStore.getStringApp("ABRESULT", "");

            if (TextUtils.isEmpty(abResultJson)) {
                hashMap = new ArrayMap<>();
                AppHelpers.abTestResults = hashMap;
            } else {
                Gson gson = new Gson();
                Type type = new StringIntegerMapTypeToken().getType();
                // Malformed JSON makes Gson throw out of this method. JSON that parses to null
                // leaves the cache null, so the next call reads storage again.
                hashMap = gson.fromJson(abResultJson, type);
                AppHelpers.abTestResults = hashMap;
            }
        }
        boolean ret = false;
        if(hashMap != null) {
            Intrinsics.checkNotNull(AppHelpers.abTestResults);
            // A missing key, or any value other than 1, gives false.
            Integer res = AppHelpers.abTestResults.get("tamipro_home_style");
            if(res != null && res == 1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Same lazy load into the same shared map as isRoleA, but true only for value 2, so the two
     * never hold together.
     */
    public boolean isRoleB() {
        Map<String, Integer> hashMap = AppHelpers.abTestResults;
        if (hashMap == null) {
            String abResultJson = RoomGuideStore.getStringApp("ABRESULT", "");

            if (TextUtils.isEmpty(abResultJson)) {
                hashMap = new ArrayMap<>();
                AppHelpers.abTestResults = hashMap;
            } else {
                Gson gson = new Gson();
                Type type = new StringIntegerMapTypeToken().getType();
                hashMap = gson.fromJson(abResultJson, type);
                AppHelpers.abTestResults = hashMap;
            }
        }
        boolean ret = false;
        if(hashMap != null) {
            Intrinsics.checkNotNull(AppHelpers.abTestResults);
            Integer res = AppHelpers.abTestResults.get("tamipro_home_style");
            if(res != null && res == 2) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Ignores this bean's vipStatus and payStatus. It is true when the stored vipStatus is 1 or
     * the stored PayStatus is above 0, and both read as 0 when absent.
     */
    public boolean isVip() {
        return RoomGuideStore.getIntApp("vipStatus", 0) == 1 || hadPay();
    }

    private static boolean hadPay() {
        return RoomGuideStore.getIntApp("PayStatus", 0) > 0;
    }

    /**
     * False only when anchorId equals SessionAndViewUtils.getUserId(). Two nulls also count as equal.
     */
    public boolean canFollow(String anchorId) {
        return !TextUtils.equals(anchorId, SessionAndViewUtils.getUserId());
    }

    public String getStarResource() {
        return starResource;
    }

    /**
     * Any nonzero value, including codes beyond 1, reports "male".
     */
    public String userSex() {
        return sex == 0 ? "female" : "male";
    }

    /**
     * Deletes every "7" in role, so "37" becomes "3" and isSuperAdmin turns false. A null role is
     * left as it is.
     */
    public void removeSuperAdmin() {
        if (role != null) {
            role = role.replace("7", "");
        }
    }

    /**
     * Overwrites four fields from the object SessionAndViewUtils.getCurrentUser() returns, calling it once per field.
     */
    public void setOtherInfo() {
        walletInfobean = SessionAndViewUtils.getCurrentUser().walletInfobean;
        level = SessionAndViewUtils.getCurrentUser().level;
        newCharge = SessionAndViewUtils.getCurrentUser().newCharge;
        vipStatus = SessionAndViewUtils.getCurrentUser().vipStatus;
    }

    /**
     * anchorRole is searched by digit: "2", "8" and "9" drive this check and the next two, and a
     * value such as "28" satisfies two of them at once. A null or empty anchorRole gives false.
     */
    public boolean isChatRoomOwner() {
        if(TextUtils.isEmpty(anchorRole)) {
            return false;
        }
        return anchorRole.contains("2");
    }

    public boolean isDatingRoomOwner() {
        if(TextUtils.isEmpty(anchorRole)) {
            return false;
        }
        return anchorRole.contains("8");
    }

    public boolean isCPRoomOwner() {
        if(TextUtils.isEmpty(anchorRole)) {
            return false;
        }
        return anchorRole.contains("9");
    }

    /**
     * Tests role, not anchorRole, for "9", so it can differ from isCPRoomOwner for the same user.
     */
    public boolean isUserAnchor() {
        if(TextUtils.isEmpty(role)) {
            return false;
        }
        return role.contains("9");
    }

    /**
     * Any role containing "3" qualifies; for example, "34" also makes isRobot true.
     */
    public boolean isAnchor() {
    	if(TextUtils.isEmpty(role)) {
    		return false;
    	}
    	return role.contains(ROLE_ANCHOR);
    }

    public boolean isFamily() {
        if(TextUtils.isEmpty(role)) {
            return false;
        }
        return role.contains(ROLE_FAMILY);
    }

	//6是家族长
	public boolean isFamilyManager() {
		// Matches isFamily for every input, since contains on an empty string finds nothing.
		if(role != null && role.contains(ROLE_FAMILY)) {
			return true;
		}
		return false;
	}

    //7是超级用户
    public boolean isSuperAdmin() {
        // Uses the literal "7" rather than a constant; removeSuperAdmin clears it.
        if(role != null && role.contains("7")) {
            return true;
        }
        return false;
    }

    //4是机器人用户
    public boolean isRobot() {
    	if(TextUtils.isEmpty(role)) {
    		return false;
    	}
    	return role.contains(ROLE_ROBOT);
    }



}
