package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The anchor roles a user holds (getAnchorRole). */
public class GetAnchorRoleBean implements Serializable {
    public String anchorRole;
}
