/*
 * Serializable public-field record of a room id with fan level and title.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class FanUpdateMsg implements Serializable {
    public String roomId;
    /**
     * This is a boxed Integer, so it stays null when not set.
     */
    public Integer fansLevel; // 粉丝等级
    public String fansTitle;
}
