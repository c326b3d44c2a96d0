/*
 * Mutable bag of identifiers, language, paging, sorting and price-range fields plus two boolean
 * flags, each accessed through a plain getter and setter. BigDecimal holds the price bounds so
 * decimal values keep exact precision, and boxed Integer for pageNo, querySign and sortRule lets
 * an unset value stay null instead of 0.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;

public class AngleListNewResponse {

	private String appId;
	private String appKey;
	private String countryCode;
	private String deviceId;
	private String lang;
	/**
	 * The two bounds are independent references; setting one leaves the other null unless it is
	 * set as well.
	 */
	private BigDecimal linkPriceCeil;
	private BigDecimal linkPriceFloor;
	private String packageAppId;
	/**
	 * Passing pageNo, querySign or sortRule where an int is expected unboxes it and throws
	 * NullPointerException if it was never set.
	 */
	private Integer pageNo;
	private String productId;
	private Integer querySign;
	private Integer sortRule;
	private String userId;
	/**
	 * Primitive booleans default to false, so a fresh instance reports underReview and
	 * abandonRobotFlag as false until the setters run.
	 */
	private boolean underReview;
	private boolean abandonRobotFlag;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLang() {
		return lang;
	}

	public BigDecimal getLinkPriceCeil() {
		return linkPriceCeil;
	}

	public BigDecimal getLinkPriceFloor() {
		return linkPriceFloor;
	}

	public String getPackageAppId() {
		return packageAppId;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public String getProductId() {
		return productId;
	}

	public Integer getQuerySign() {
		return querySign;
	}

	public Integer getSortRule() {
		return sortRule;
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

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setLinkPriceCeil(BigDecimal linkPriceCeil) {
		this.linkPriceCeil = linkPriceCeil;
	}

	public void setLinkPriceFloor(BigDecimal linkPriceFloor) {
		this.linkPriceFloor = linkPriceFloor;
	}

	public void setPackageAppId(String packageAppId) {
		this.packageAppId = packageAppId;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setQuerySign(Integer querySign) {
		this.querySign = querySign;
	}

	public void setSortRule(Integer sortRule) {
		this.sortRule = sortRule;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isUnderReview() {
		return underReview;
	}

	public void setUnderReview(boolean underReview) {
		this.underReview = underReview;
	}

	public boolean isAbandonRobotFlag() {
		return abandonRobotFlag;
	}

	public void setAbandonRobotFlag(boolean abandonRobotFlag) {
		this.abandonRobotFlag = abandonRobotFlag;
	}
}
