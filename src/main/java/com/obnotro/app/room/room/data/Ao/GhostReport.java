/*
 * Holds a user, a room and a list of int uids; the list is null until assigned.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

import java.util.List;

public class GhostReport extends BaseAo {

    public String userId;
    public String roomId;
    public List<Integer> uids;
}
