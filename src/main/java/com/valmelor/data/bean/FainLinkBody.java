/*
 * Serializable record pairing a local appId and userId with a linkAppId and linkUserId, plus cname
 * and packageAppId. Each of the six strings is stored and returned as given by its accessor pair,
 * so an unset field reads as null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class FainLinkBody implements Serializable {

	private String appId;
	/**
	 * cname is carried unchanged next to the link ids; the same field name appears in
	 * AcceptLinkBean, where it sits beside liveId and token.
	 */
	private String cname;
	private String linkAppId;
	private String linkUserId;
	private String packageAppId;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public String getCname() {
		return cname;
	}

	public String getLinkAppId() {
		return linkAppId;
	}

	public String getLinkUserId() {
		return linkUserId;
	}

	public String getPackageAppId() {
		return packageAppId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setLinkAppId(String linkAppId) {
		this.linkAppId = linkAppId;
	}

	public void setLinkUserId(String linkUserId) {
		this.linkUserId = linkUserId;
	}

	public void setPackageAppId(String packageAppId) {
		this.packageAppId = packageAppId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
