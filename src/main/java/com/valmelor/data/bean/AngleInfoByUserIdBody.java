/*
 * Serializable set of four strings pairing an appId and userId with a consumerAppId and
 * consumerUserId, each stored and returned unchanged. With no constructor or validation, any field
 * left unset reads back as null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class AngleInfoByUserIdBody implements Serializable {

	private String appId;
	private String consumerAppId;
	private String consumerUserId;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public String getConsumerAppId() {
		return consumerAppId;
	}

	public String getConsumerUserId() {
		return consumerUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setConsumerAppId(String consumerAppId) {
		this.consumerAppId = consumerAppId;
	}

	public void setConsumerUserId(String consumerUserId) {
		this.consumerUserId = consumerUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
