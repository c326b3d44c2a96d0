/*
 * Serializable holder of a room id, type and password, all public Strings.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class RoomTypeChangeBean implements Serializable {
    public String roomId;
    public String type;
    public String password;
}
