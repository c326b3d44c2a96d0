/*
 * Identity and context sent with requests: token and userId, app id, device id, coordinates as
 * strings, and the locale's language and country, set by BusinessAo's constructor.
 */
package com.dallavan.match.common.user;

import java.io.Serializable;

public class UserAuthAo implements Serializable {
    public String token;
    public String userId;

    public String appId;
    /**
     * 设备标识
     */
    public String device;
    /**
     * 用户位置 lat
     */
    public String lat;
    /**
     * 用户位置 lng
     */
    public String lng;

    /**
     * 语言
     */
    public String language;
    /**
     * 国家
     */
    public String region;

}
