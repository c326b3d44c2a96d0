/*
 * Serializable base holding appId, productId and appKey, each public and also exposed through
 * accessors.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class BaseRequestAo implements Serializable {

	/**
	 * These fields start with preset strings, so every new instance carries them until a setter or
	 * a direct assignment replaces them.
	 */
	public String appId = "YOUR_APP_ID";
	public String productId = "301";
	public String appKey = "YOUR_APP_KEY";

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getProductId() {
		return productId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
