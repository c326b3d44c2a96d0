package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** The host's dating-room invite that queryDatingRoomHostInvite returns. */
public class QueryDatingRoomInviteBean implements Serializable {
}
