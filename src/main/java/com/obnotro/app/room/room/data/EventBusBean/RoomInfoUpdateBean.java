package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/**
 * Posted when the room's info was edited, so the open room screen refreshes: type tells which
 * field changed (1 seat identification, 2 name, 3 tag, 4 cover, 5 announcement, 6 name and
 * announcement from the edit sheet, 7 password).
 */
public class RoomInfoUpdateBean implements Serializable {
    public int type;
    public String roomName;
    public String roomCover;
    public String roomTagName;
    public String announcement;
    public int identification;
    public boolean isNeedPwd;
}
