package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** Answer of v.v.r.inviteUser. */
public class InviteUserBean implements Serializable {
}
