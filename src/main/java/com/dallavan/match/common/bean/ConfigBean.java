/*
 * Serializable holder for one configuration record whose value has the generic type T; each field
 * has a getter that returns it directly and a setter that stores the argument with no checks.
 * Unset int fields read 0, enable reads false and object fields read null. Serializing an instance
 * succeeds only if value, owner, startTime and endTime hold serializable objects or null.
 */
package com.dallavan.match.common.bean;

import java.io.Serializable;

public class ConfigBean<T> implements Serializable {
    private String appId;
    private int biz;
    private int cityId;
    private int classType;
    private boolean enable;
    /**
     * endTime, owner and startTime are typed Object, so callers must check the runtime type before
     * casting.
     */
    private Object endTime;
    private String gmtCreate;
    private String gmtModify;
    /**
     * The id is a String here, unlike the int id in GoodsDtoBean.
     */
    private String id;
    private String key;
    private String name;
    private Object owner;
    private int productId;
    private int sort;
    private Object startTime;
    /**
     * T is erased at runtime, so a raw or unchecked ConfigBean can hold a value of any type, and a
     * wrong type only fails with ClassCastException where the result of getValue is cast.
     */
    private T value;

    public String getAppId() {
        return this.appId;
    }

    public int getBiz() {
        return this.biz;
    }

    public int getCityId() {
        return this.cityId;
    }

    public int getClassType() {
        return this.classType;
    }

    public Object getEndTime() {
        return this.endTime;
    }

    public String getGmtCreate() {
        return this.gmtCreate;
    }

    public String getGmtModify() {
        return this.gmtModify;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public Object getOwner() {
        return this.owner;
    }

    public int getProductId() {
        return this.productId;
    }

    public int getSort() {
        return this.sort;
    }

    public Object getStartTime() {
        return this.startTime;
    }

    /**
     * Returns the stored reference itself, so changes to a mutable value are visible through this
     * bean.
     */
    public T getValue() {
        return this.value;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBiz(int biz) {
        this.biz = biz;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
