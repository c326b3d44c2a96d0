/*
 * Serializable holder of four String fields and one int, biz, with plain accessors; the Strings
 * default to null and biz defaults to 0.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field changes it and prevents older serialized instances from loading.
 */
public class QueryGameInfoListBody implements Serializable {

    private String appId;
    private int biz;
    private String key;
    private String packageAppId;
    private String parentId;

    public String getAppId() {
        return appId;
    }

    public int getBiz() {
        return biz;
    }

    public String getKey() {
        return key;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBiz(int biz) {
        this.biz = biz;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
