package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** Posted when the user was invited onto a seat. */
public class ApplyOnSeatInvite implements Serializable {
}
