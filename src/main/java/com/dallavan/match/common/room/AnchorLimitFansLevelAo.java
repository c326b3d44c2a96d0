/*
 * Request fields on top of BaseAo that name an anchor by app and user id, plus the asking user.
 */
package com.dallavan.match.common.room;

import com.dallavan.match.common.user.BaseAo;

public class AnchorLimitFansLevelAo extends BaseAo {
    public String anchorAppId;
    public String anchorUserId;
    public String userId;
}
