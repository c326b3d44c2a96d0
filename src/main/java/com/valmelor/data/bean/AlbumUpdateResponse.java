/*
 * Plain holder of appId, deleteId, newAddress and userId strings; each setter stores the value as
 * given and each getter returns null until its setter runs. Unlike several beans beside it, this
 * class is not Serializable.
 */
package com.valmelor.data.bean;

public class AlbumUpdateResponse {

	private String appId;
	private String deleteId;
	private String newAddress;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public String getDeleteId() {
		return deleteId;
	}

	public String getNewAddress() {
		return newAddress;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	public void setNewAddress(String newAddress) {
		this.newAddress = newAddress;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
