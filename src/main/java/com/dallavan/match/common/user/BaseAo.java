/*
 * Base request parameters: appId and productId start with fixed defaults. The constructor sets
 * appKey to the app's version code as text, or "0" when the package lookup fails.
 */
package com.dallavan.match.common.user;

import java.io.Serializable;

import app.logproducer.AppContextHolder;

/**
 * 请求参数基类
 */
public class BaseAo implements Serializable {
    public String appId = "YOUR_APP_ID";
    /**
     * 产品类型
     */
    public String productId = "301";

    /**
     * 产品标识（产品KEY）
     */
    public String appKey;

    public BaseAo() {
        appKey = String.valueOf(UserGlobals.getVersionCode(AppContextHolder.context));
    }
}
