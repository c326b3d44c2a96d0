/*
 * Serializable record of ten strings describing one app event: app and device identifiers, the
 * event name with free-form extra text, an ip, an orderId, and two user ids. Every field is
 * private behind a getter and setter that store and return the value unchanged, so unset fields
 * are null and no format is checked for ip or orderId.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class AppEventInformBody implements Serializable {

	private String appId;
	private String appKey;
	private String deviceId;
	private String event;
	/**
	 * extra is an opaque string here; any structure inside it is up to the code that fills and
	 * reads it.
	 */
	private String extra;
	private String ip;
	private String orderId;
	private String packageAppId;
	private String robotUserId;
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

	public String getEvent() {
		return event;
	}

	public String getExtra() {
		return extra;
	}

	public String getIp() {
		return ip;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPackageAppId() {
		return packageAppId;
	}

	public String getRobotUserId() {
		return robotUserId;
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

	public void setEvent(String event) {
		this.event = event;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPackageAppId(String packageAppId) {
		this.packageAppId = packageAppId;
	}

	public void setRobotUserId(String robotUserId) {
		this.robotUserId = robotUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
