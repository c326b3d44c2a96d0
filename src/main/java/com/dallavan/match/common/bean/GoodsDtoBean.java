/*
 * Serializable holder for one goods record made of 44 private fields, each with a getter that
 * returns it and a setter that stores the argument as given. No method validates, trims or
 * converts a value, and none reads or writes more than one field, so the bean enforces no relation
 * between fields. Unset int fields read 0 and unset String fields read null, which callers cannot
 * tell apart from a 0 or null that was set explicitly.
 */
package com.dallavan.match.common.bean;

import java.io.Serializable;

public class GoodsDtoBean implements Serializable {
    /**
     * activityUrl, ninePatchUrl, previewUrl and url are plain Strings; nothing here parses or
     * checks their format.
     */
    private String activityUrl;
    private String appId;
    /**
     * Text fields such as blindBoxGoodsContent, goodsInfo, multiLangConfig and extra are kept as
     * raw Strings and are never parsed by the bean.
     */
    private String blindBoxGoodsContent;
    /**
     * broadcast and defaultShow are ints rather than booleans, so any int value is stored, not
     * just 0 and 1.
     */
    private int broadcast;
    private int charm;
    private int defaultShow;
    private String details;
    private String effect;
    /**
     * effectDuration and effectSize have no unit or range check; negative values are stored
     * unchanged.
     */
    private int effectDuration;
    private int effectSize;
    private String explain;
    private int extendType;
    private String extra;
    private String giftTab;
    /**
     * gmtCreate and gmtModify are Strings, so ordering or comparing them needs parsing by the
     * caller, and no check ties one to the other.
     */
    private String gmtCreate;
    private String gmtModify;
    /**
     * goodsBgColor is a String with no enforced format.
     */
    private String goodsBgColor;
    private String goodsInfo;
    private int group;
    private String groupName;
    private int guardValue;
    /**
     * This id is an int while the id in ConfigBean is a String, so matching the two needs a
     * conversion.
     */
    private int id;
    private String lang;
    /**
     * minLevel is an int and propertyLevel is a String, so comparing them needs a conversion the
     * bean does not do.
     */
    private int minLevel;
    private String multiLangConfig;
    private String music;
    private String newEffect;
    private String ninePatchUrl;
    private String operator;
    private String previewUrl;
    /**
     * price is an int with no lower-bound check, and summing prices in int can overflow: for
     * example, 2,000,000,000 + 200,000,000 exceeds 2,147,483,647 and wraps to -2,094,967,296.
     */
    private int price;
    private int productId;
    private String propertyLevel;
    private int serial;
    private String showPosition;
    /**
     * status, subCategory and superCategory are bare ints; the bean defines no constants for their
     * values.
     */
    private int status;
    private int subCategory;
    private String subCategoryType;
    private String subType;
    private int superCategory;
    private String tab;
    private String title;
    private String url;
    /**
     * version changes only through setVersion; nothing in the bean increments it.
     */
    private int version;

    /**
     * Getters return the stored value directly; for String fields that is the same immutable
     * object that was set.
     */
    public String getActivityUrl() {
        return this.activityUrl;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getBlindBoxGoodsContent() {
        return this.blindBoxGoodsContent;
    }

    public int getBroadcast() {
        return this.broadcast;
    }

    public int getCharm() {
        return this.charm;
    }

    public int getDefaultShow() {
        return this.defaultShow;
    }

    public String getDetails() {
        return this.details;
    }

    public String getEffect() {
        return this.effect;
    }

    public int getEffectDuration() {
        return this.effectDuration;
    }

    public int getEffectSize() {
        return this.effectSize;
    }

    public String getExplain() {
        return this.explain;
    }

    public int getExtendType() {
        return this.extendType;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getGiftTab() {
        return this.giftTab;
    }

    public String getGmtCreate() {
        return this.gmtCreate;
    }

    public String getGmtModify() {
        return this.gmtModify;
    }

    public String getGoodsBgColor() {
        return this.goodsBgColor;
    }

    public String getGoodsInfo() {
        return this.goodsInfo;
    }

    public int getGroup() {
        return this.group;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getGuardValue() {
        return this.guardValue;
    }

    /**
     * Returns 0 when setId was never called.
     */
    public int getId() {
        return this.id;
    }

    public String getLang() {
        return this.lang;
    }

    public int getMinLevel() {
        return this.minLevel;
    }

    public String getMultiLangConfig() {
        return this.multiLangConfig;
    }

    public String getMusic() {
        return this.music;
    }

    public String getNewEffect() {
        return this.newEffect;
    }

    public String getNinePatchUrl() {
        return this.ninePatchUrl;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    /**
     * Returns the int as set, including negative values.
     */
    public int getPrice() {
        return this.price;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getPropertyLevel() {
        return this.propertyLevel;
    }

    public int getSerial() {
        return this.serial;
    }

    public String getShowPosition() {
        return this.showPosition;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubCategory() {
        return this.subCategory;
    }

    public String getSubCategoryType() {
        return this.subCategoryType;
    }

    public String getSubType() {
        return this.subType;
    }

    public int getSuperCategory() {
        return this.superCategory;
    }

    public String getTab() {
        return this.tab;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Setters from here to the end store the argument without checks; passing null to a String
     * setter resets the field to its unset state.
     */
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBlindBoxGoodsContent(String blindBoxGoodsContent) {
        this.blindBoxGoodsContent = blindBoxGoodsContent;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setDefaultShow(int defaultShow) {
        this.defaultShow = defaultShow;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEffectDuration(int effectDuration) {
        this.effectDuration = effectDuration;
    }

    public void setEffectSize(int effectSize) {
        this.effectSize = effectSize;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGiftTab(String giftTab) {
        this.giftTab = giftTab;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setGoodsBgColor(String goodsBgColor) {
        this.goodsBgColor = goodsBgColor;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGuardValue(int guardValue) {
        this.guardValue = guardValue;
    }

    /**
     * There is no uniqueness check, so two beans can carry the same id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setMultiLangConfig(String multiLangConfig) {
        this.multiLangConfig = multiLangConfig;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setNewEffect(String newEffect) {
        this.newEffect = newEffect;
    }

    public void setNinePatchUrl(String ninePatchUrl) {
        this.ninePatchUrl = ninePatchUrl;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Any int is accepted, including negatives and 0.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPropertyLevel(String propertyLevel) {
        this.propertyLevel = propertyLevel;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
    }

    /**
     * Any int is accepted; no range of status values is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSuperCategory(int superCategory) {
        this.superCategory = superCategory;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The string is stored as passed, with no trimming or format check.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This is a plain assignment, so lowering the version is allowed too.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
