/*
 * Serializable configuration entry combining identity fields (id, parentId, appId, productId), a
 * key and value pair, ordering and classification ints, an enable flag, and start and end times
 * kept as strings. Accessors store and return values unchanged; no parsing of the time strings and
 * no lookup through parentId happens here.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {

	private String appId;
	private int biz;
	private int classType;
	/**
	 * Primitive boolean read through isEnable rather than getEnable, so it is false until set.
	 */
	private boolean enable;
	/**
	 * Times stay as raw strings; comparing them, or checking that startTime comes before endTime,
	 * is left to callers.
	 */
	private String endTime;
	private String id;
	private String key;
	private String parentId;
	private String productId;
	private int sort;
	private String startTime;
	private String value;

	public String getAppId() {
		return appId;
	}

	public int getBiz() {
		return biz;
	}

	public int getClassType() {
		return classType;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getParentId() {
		return parentId;
	}

	public String getProductId() {
		return productId;
	}

	public int getSort() {
		return sort;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getValue() {
		return value;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBiz(int biz) {
		this.biz = biz;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
