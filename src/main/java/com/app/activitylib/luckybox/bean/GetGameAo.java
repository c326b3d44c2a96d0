/*
 * Request fields naming the room and user whose game info is fetched.
 */
package com.app.activitylib.luckybox.bean;

import com.dallavan.match.common.user.BaseAo;

public class GetGameAo extends BaseAo {
    public String roomId;
    public String userId;
}
