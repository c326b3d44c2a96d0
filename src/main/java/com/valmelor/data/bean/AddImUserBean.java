/*
 * Serializable carrier for a single imToken string; the getter returns null until setImToken has
 * been called.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class AddImUserBean implements Serializable {

	private String imToken;

	public String getImToken() {
		return imToken;
	}

	public void setImToken(String imToken) {
		this.imToken = imToken;
	}
}
