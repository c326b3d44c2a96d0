/*
 * Serializable holder of three strings, cname, liveId and token, each exposed through a plain
 * getter and setter with no validation, so any field left unset reads back as null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class AcceptLinkBean implements Serializable {

	private String cname;
	private String liveId;
	private String token;

	public String getCname() {
		return cname;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getToken() {
		return token;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
