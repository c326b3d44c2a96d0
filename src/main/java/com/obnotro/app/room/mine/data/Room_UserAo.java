/*
 * Request body shared by the register, country, content review, experience, token refresh and
 * level detail calls in Room_UserProxy.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_UserAo extends BaseAo {
    public String zone;
    public String phone;
    public String sign;
    public String shuMeiDeviceId;
    public String userId;
    public int levelType;
    public String device;
    public String verifiedAppId;
    public String verifiedUserId;
    public String accessToken;

    /**
     * Boxed Integer, so channel and accountType can stay null when unset, unlike levelType, which
     * defaults to 0.
     */
    public Integer channel;
    public String advertAaid;
    public String adPartner;
    public Integer accountType;
    public String ip;
    public String countryCode;
    public String campaign;
}
