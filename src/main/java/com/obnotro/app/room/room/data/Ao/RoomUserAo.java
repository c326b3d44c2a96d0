/*
 * Holds an operator, an action string, a room, the operated user, a raw Map list of users and a
 * boxed role, all null until set.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

import java.util.List;
import java.util.Map;

public class RoomUserAo extends BaseAo {

    public String operatorUserId;
    public String action;
    public String roomId;
    public String beOperatedAppId;
    public String beOperatedUserId;
    public List<Map> users;
    public Integer role;
}
