package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One official message of getOfficialList. */
public class SystemMessageBean implements Serializable {
}
