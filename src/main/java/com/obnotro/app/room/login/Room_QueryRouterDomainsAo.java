package com.obnotro.app.room.login;

import com.dallavan.match.common.user.BaseAo;

/** Asks v.ms.queryRouterDomains for the room's router domains. */
public class Room_QueryRouterDomainsAo extends BaseAo {
    public String roomId;
}
