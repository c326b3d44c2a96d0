/*
 * Serializable user profile with identity, contact, level, role, status and media fields, plus a
 * nested invitation record and a list of privilege codes. Three display flags are copied from
 * UserGlobals when an instance is built. Most fields are private with direct getter/setter pairs,
 * while gmtCreate, lang and the display flags are public. Boxed Integer fields stay null until
 * set.
 */
package com.valmelor.data.bean;

import com.dallavan.match.common.user.UserGlobals;

import java.io.Serializable;
import java.util.List;

public class YihaUserInfo implements Serializable {
    /**
     * Field initializers copy UserGlobals' static values once per construction, so later changes
     * to UserGlobals do not reach existing instances. Under Java deserialization these
     * initializers do not run for a Serializable class, and the values come from the stream
     * instead.
     */
    public boolean showHomeList = UserGlobals.showHomeList;
    public boolean showThirdPay = UserGlobals.showThirdPay;
    public boolean showRobotMsg = UserGlobals.showRobotMsg;

    /** 应用标识 */
    private String appId;

    /** 用户生日 */
    private String birthday;

    /** 魅力值等级 */
    private Integer charmLevel;

    /** 国家代码 */
    private String countryCode;

    /** 用户展示id */
    private String displayId;

    /** 扩展字段,json方式拓展 */
    private String extendInfo;

    /** 用户的头像url地址 */
    private String headImg;

    /** 主键 */
    private String id;

    /** 邀请奖励信息 */
    private InvitationBean invitation;

    /** 是否注册 */
    private Integer isRegister;

    /** 等級 */
    private Integer level;

    /** 手机号 */
    private String mobile;

    /** 用户昵称 */
    private String nickname;

    /** 权益栏 */
    private List<Integer> pris;

    /** 录播视频 */
    private String privateVideoUrl;

    /** 用户角色 */
    private String role;

    /** 用户性别 */
    private Integer sex;

    /** 用户状态 */
    private Integer status;

    /** 用户识别码 */
    private String userId;

    /**
     * Public, with no accessors; read and written directly.
     */
    public String gmtCreate;
    public String lang;

    /**
     * Primitive boolean, so an unset value reads false.
     */
    private boolean specialId;
    public boolean isSpecialId() {
        return specialId;
    }

    public void setSpecialId(boolean specialId) {
        this.specialId = specialId;
    }

    public String getAppId() {
        return appId;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Like level, sex, status and isRegister, this returns a boxed Integer that may be null;
     * unboxing it throws NullPointerException.
     */
    public Integer getCharmLevel() {
        return charmLevel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayId() {
        return displayId;
    }

    /**
     * Returned as the raw stored text; this class does no JSON parsing.
     */
    public String getExtendInfo() {
        return extendInfo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the held reference, which may be null; changes made through it show up in this
     * object.
     */
    public InvitationBean getInvitation() {
        return invitation;
    }

    public Integer getIsRegister() {
        return isRegister;
    }

    public Integer getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the same list object that is stored, not a copy, so edits through it change this
     * bean; it is null until set.
     */
    public List<Integer> getPris() {
        return pris;
    }

    public String getPrivateVideoUrl() {
        return privateVideoUrl;
    }

    public String getRole() {
        return role;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCharmLevel(Integer charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitation(InvitationBean invitation) {
        this.invitation = invitation;
    }

    public void setIsRegister(Integer isRegister) {
        this.isRegister = isRegister;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPris(List<Integer> pris) {
        this.pris = pris;
    }

    public void setPrivateVideoUrl(String privateVideoUrl) {
        this.privateVideoUrl = privateVideoUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Non-static inner class, so each instance holds a hidden reference to its enclosing
     * YihaUserInfo, and serializing an invitation also serializes that outer object.
     */
    public class InvitationBean implements Serializable {

        /** 奖励金额 */
        private String bonus;

        /** 佣金 */
        private Integer commission;

        /** 过期时间 */
        private Integer expireTime;

        /**
         * Primitive boolean, so it defaults to false.
         */
        private boolean inviteLimit;

        public String getBonus() {
            return bonus;
        }

        public Integer getCommission() {
            return commission;
        }

        /**
         * Boxed, so it is null until set; no unit or conversion is applied here.
         */
        public Integer getExpireTime() {
            return expireTime;
        }

        public boolean isInviteLimit() {
            return inviteLimit;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setCommission(Integer commission) {
            this.commission = commission;
        }

        public void setExpireTime(Integer expireTime) {
            this.expireTime = expireTime;
        }

        public void setInviteLimit(boolean inviteLimit) {
            this.inviteLimit = inviteLimit;
        }
    }

}
