package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The anchor's task list (queryTargetInfo). */
public class TargetBean implements Serializable {
}
