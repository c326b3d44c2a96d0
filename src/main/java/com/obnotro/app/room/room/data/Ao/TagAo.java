/*
 * Not a BaseAo subclass; each new instance starts with preset biz, key and appId strings.
 */
package com.obnotro.app.room.room.data.Ao;

import java.io.Serializable;

public class TagAo implements Serializable {

    public String biz = "201";
    public String key = "room_tag_key";
    public String appId = "YOUR_APP_ID";
}
