package com.app.activitylib.priority.bean;

import java.io.Serializable;

/**
 * Body of the room activity-list request: the user whose game entries are asked for.
 */
public class ActivityAo implements Serializable {
    public String userId;
}
