/*
 * Serializable pair of int switches plus an appVersion string; docSwitch and paySwitch read 0
 * until set, and the accessors pass values through without interpreting them.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class AuditSwitchBean implements Serializable {

	private String appVersion;
	private int docSwitch;
	private int paySwitch;

	public String getAppVersion() {
		return appVersion;
	}

	public int getDocSwitch() {
		return docSwitch;
	}

	public int getPaySwitch() {
		return paySwitch;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDocSwitch(int docSwitch) {
		this.docSwitch = docSwitch;
	}

	public void setPaySwitch(int paySwitch) {
		this.paySwitch = paySwitch;
	}
}
