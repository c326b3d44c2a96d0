/*
 * Serializable profile record that combines display strings, image lists, price, status and follow
 * state with a public role code, and derives two flags from that code. isRobot and isAnchor
 * inspect the decimal text of role rather than comparing numbers, so a single role value can
 * satisfy both. vsId and role are public fields with no accessors, while the rest are private
 * behind getters and setters.
 */
package com.valmelor.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AngleInfoByUserIdBean implements Serializable {

	private String age;
	private String appId;
	private String countryCode;
	private String cover;
	/**
	 * covers and secrets are stored by reference; the setters keep the caller's list, so later
	 * changes to that list show through the getters.
	 */
	private List<String> covers;
	private String description;
	private String displayId;
	private String flagUrl;
	private int gender;
	private String headImg;
	private String nickName;
	private int price;
	private String regionName;
	private List<SecretsListBean> secrets;
	private int status;
	private String userId;
	private String videoCoverUrl;
	private boolean followRelation;
	public String vsId;
	/**
	 * Defaults to 0, whose text "0" contains neither digit tested below, so both role flags are
	 * false until role is set.
	 */
	public int role;
	/**
	 * True when the decimal digits of role include 4: role 4 gives "4" and true, 14 and 43 also
	 * give true, and 3 gives false. String.valueOf of an int is never empty, so the outcome rests
	 * only on the contains test.
	 */
	public boolean isRobot(){
		return !TextUtils.isEmpty(String.valueOf(role)) && String.valueOf(role).contains("4");
	}
	/**
	 * Same digit test for 3, so role 34 makes both this and isRobot return true, while role 4
	 * alone returns false here.
	 */
	public boolean isAnchor(){
		return !TextUtils.isEmpty(String.valueOf(role)) && String.valueOf(role).contains("3");
	}

	public boolean isFollowRelation() {
		return followRelation;
	}

	public void setFollowRelation(boolean followRelation) {
		this.followRelation = followRelation;
	}

	public String getAge() {
		return age;
	}

	public String getAppId() {
		return appId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCover() {
		return cover;
	}

	public List<String> getCovers() {
		return covers;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayId() {
		return displayId;
	}

	public String getFlagUrl() {
		return flagUrl;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadImg() {
		return headImg;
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

	public List<SecretsListBean> getSecrets() {
		return secrets;
	}

	public int getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideoCoverUrl() {
		return videoCoverUrl;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCovers(List<String> covers) {
		this.covers = covers;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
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

	public void setSecrets(List<SecretsListBean> secrets) {
		this.secrets = secrets;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoCoverUrl(String videoCoverUrl) {
		this.videoCoverUrl = videoCoverUrl;
	}

}
