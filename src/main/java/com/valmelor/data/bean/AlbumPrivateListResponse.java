/*
 * Mutable holder for app, device, language, paging and user identifiers, each read and written
 * through a plain accessor pair with no checks or conversion. Every field is a String except
 * selectNew, so the paging values stay as text and are never parsed here.
 */
package com.valmelor.data.bean;

public class AlbumPrivateListResponse {

	private String appId;
	private String appKey;
	private String deviceId;
	private String lang;
	private String packageAppId;
	private String pageNo;
	private String pageSize;
	/**
	 * Primitive int, so an instance whose setter was never called reports 0 rather than null,
	 * unlike the String fields around it.
	 */
	private int selectNew;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLang() {
		return lang;
	}

	public String getPackageAppId() {
		return packageAppId;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public int getSelectNew() {
		return selectNew;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setPackageAppId(String packageAppId) {
		this.packageAppId = packageAppId;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setSelectNew(int selectNew) {
		this.selectNew = selectNew;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
