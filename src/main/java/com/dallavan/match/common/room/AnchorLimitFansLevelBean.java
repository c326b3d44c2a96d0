/*
 * Serializable result with a user, a vsId, and the link price, minimum link minutes and required
 * fans level as ints.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class AnchorLimitFansLevelBean implements Serializable {

    public String vsId;
    public String userId;
    public int linkPrice;
    public int linkMinMinutes;
    public int linkFansLevel;
}
