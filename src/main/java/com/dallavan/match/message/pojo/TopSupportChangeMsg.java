/*
 * Notice that names only the room whose support board changed.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 助力榜状态改变
 */
public class TopSupportChangeMsg implements Serializable {

    public String roomId;
}
