/*
 * Serializable list-entry record holding profile, media, pricing, ranking and link settings for
 * one user, exposed through plain accessors except the public uid field. Several fields are
 * declared below the accessors that use them; Java resolves fields regardless of position, so this
 * ordering has no effect. Numeric fields mix primitive int, which reads 0 when unset, with boxed
 * Integer, which reads null, so callers must know which kind a getter returns.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members, and adding or
 * removing fields makes instances serialized earlier fail to deserialize.
 */
public class AngleListNewBean implements Serializable {

	/**
	 * age and price are primitives, so absence and zero look the same; displayId, gender, index,
	 * role, starLevel4Real and status are Integer and stay null when not set.
	 */
	private int age;
	private String appId;
	private String city;
	private String countryCode;
	private String cover;
	private String description;
	private String flagUrl;
	private boolean followRelation;
	private String headImg;
	private String lang;
	private String nickName;
	private String userId;
	private String videoUrl;
	private int vipStatus;
	/**
	 * Unboxing any of these Integer getters into an int at a call site throws NullPointerException
	 * when the value was never set.
	 */
	private Integer displayId;
	private Integer gender;
	private Integer index;
	private int price;
	private String regionName;
	private Integer role;
	private Integer starLevel4Real;
	private Integer status;
	/**
	 * Public with no getter or setter, so it is read and written directly and defaults to 0.
	 */
	public int uid;
	/**
	 * Stored as an int rather than a boolean, so any value can arrive; the accessors pass it
	 * through without mapping it.
	 */
	private int hasVideo;

	public String getVsId() {
		return vsId;
	}

	public void setVsId(String vsId) {
		this.vsId = vsId;
	}

	private String vsId;

	public boolean isSpecialId() {
		return specialId;
	}

	public void setSpecialId(boolean specialId) {
		this.specialId = specialId;
	}

	private boolean specialId;

	/**
	 * weight and the three link values below are Integer too, so each of their getters returns
	 * null rather than 0 when the value is absent.
	 */
	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	private Integer weight;

	public Integer getLinkFansLevel() {
		return linkFansLevel;
	}

	public void setLinkFansLevel(Integer linkFansLevel) {
		this.linkFansLevel = linkFansLevel;
	}

	public Integer getLinkCommission() {
		return linkCommission;
	}

	public void setLinkCommission(Integer linkCommission) {
		this.linkCommission = linkCommission;
	}

	public Integer getLinkMinMinutes() {
		return linkMinMinutes;
	}

	public void setLinkMinMinutes(Integer linkMinMinutes) {
		this.linkMinMinutes = linkMinMinutes;
	}

	private Integer linkFansLevel;
	private Integer linkCommission;
	private Integer linkMinMinutes;

	public int getHasVideo() {
		return hasVideo;
	}

	public void setHasVideo(int hasVideo) {
		this.hasVideo = hasVideo;
	}

	public boolean isRecommendFlag() {
		return recommendFlag;
	}

	public void setRecommendFlag(boolean recommendFlag) {
		this.recommendFlag = recommendFlag;
	}

	private boolean recommendFlag;

	public int getAge() {
		return age;
	}

	public String getAppId() {
		return appId;
	}

	public String getCity() {
		return city;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDisplayId() {
		return displayId;
	}

	public String getFlagUrl() {
		return flagUrl;
	}

	public Integer getGender() {
		return gender;
	}

	public String getHeadImg() {
		return headImg;
	}

	public Integer getIndex() {
		return index;
	}

	public String getLang() {
		return lang;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPrice() {
		return price;
	}

	public String getRegionName() {
		return regionName;
	}

	public Integer getRole() {
		return role;
	}

	public Integer getStarLevel4Real() {
		return starLevel4Real;
	}

	public Integer getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisplayId(Integer displayId) {
		this.displayId = displayId;
	}

	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public void setStarLevel4Real(Integer starLevel4Real) {
		this.starLevel4Real = starLevel4Real;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * followRelation, recommendFlag and specialId are primitive booleans, so each reads false
	 * until its setter runs.
	 */
	public boolean isFollowRelation() {
		return followRelation;
	}


	public void setFollowRelation(boolean followRelation) {
		this.followRelation = followRelation;

	}
}
