/*
 * Request body for the game update call. Every field starts as null except category, which is 1 on
 * each new instance unless it is overwritten.
 */
package com.app.activitylib.luckybox.bean;

import com.dallavan.match.common.user.BaseAo;

public class UpdateGameAo extends BaseAo {
    public String roomId;
    public Integer chipNum;
    public Integer chipType;
    public Integer chipId;
    public Long gameId;
    public Integer category = 1;
    public Integer eventType;
    public Integer maxJoin;
    public Integer ownerJoin;
    public String userId;
}
