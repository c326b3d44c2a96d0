package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** Posted when the room's info was edited, so the open room screen refreshes. */
public class RoomInfoUpdateBean implements Serializable {
}
