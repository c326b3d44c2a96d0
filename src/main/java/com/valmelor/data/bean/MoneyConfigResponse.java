/*
 * Serializable set of configuration fields: package and app ids, item, show, channel and type
 * integers, a config id and a business version string. Only bizVersion has a default; everything
 * else is null or 0 until set.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class MoneyConfigResponse implements Serializable {

    private String packageAppId;

    /**
     * itemType, showType, channel and type are ints that read 0 when never set.
     */
    private int itemType;

    private int showType;

    private int channel;

    private String configId;

    private int type;

    /**
     * Starts as "3" for every new instance; setBizVersion can replace it, including with null.
     */
    private String bizVersion = "3";

    private String appId;


    public String getConfigId() {
        return configId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getShowType() {
        return showType;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizVersion() {
        return bizVersion;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public int getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBizVersion(String bizVersion) {
        this.bizVersion = bizVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }
}
