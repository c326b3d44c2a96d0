package com.obnotro.app.room.login;

import java.io.Serializable;

/** Answer of v.ms.queryRouterDomains. */
public class Room_QueryRouterDomainsBean implements Serializable {
}
