/*
 * Request body for the timer switch; callers send state 1 to start and 0 to stop.
 */
package com.app.activitylib.calculate;

import com.dallavan.match.common.user.BaseAo;

public class SwitchAo extends BaseAo {

    public String userId;

    public int state;
    public long counterTime;
    public String roomId;//场景ID
}
