/*
 * Message carrying the cross-host switch state, its channel name and token, and a Runnable
 * supplied by the creator. The constructor sets all four fields.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class RoomPkSwitchMsg implements Serializable {

    public int crossHostSwitch;// 跨房连麦开关
    public String cname;
    public String token;
    public Runnable runnable;

    public RoomPkSwitchMsg(int crossHostSwitch, String cname, String token, Runnable runnable) {
        this.crossHostSwitch = crossHostSwitch;
        this.cname = cname;
        this.token = token;
        this.runnable = runnable;
    }
}
