/*
 * Plain holder naming one user by appId and userId and another by blockAppId and blockUserId, plus
 * an int type. type is primitive, so it reads 0 unless set, while the string fields read null; the
 * class is not Serializable.
 */
package com.valmelor.data.bean;

public class BlockUserBody {

	private String appId;
	private String blockAppId;
	private String blockUserId;
	private int type;
	private String userId;

	public String getAppId() {
		return appId;
	}

	public String getBlockAppId() {
		return blockAppId;
	}

	public String getBlockUserId() {
		return blockUserId;
	}

	public int getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBlockAppId(String blockAppId) {
		this.blockAppId = blockAppId;
	}

	public void setBlockUserId(String blockUserId) {
		this.blockUserId = blockUserId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
