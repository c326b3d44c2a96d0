/*
 * Holds liveId, cname and a type code, all as public Strings that callers set and read directly.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 *@description：直播间ID回调
 */

public class Message2022 implements Serializable {
    public String liveId;
    public String cname;

    //类型，1:新版Y直播间，2：老版直播间，3.f直播间
    public String type;
}
