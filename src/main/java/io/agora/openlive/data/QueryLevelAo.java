/*
 * Request object on BaseAo with three string ids and one int, AnchorOrUser.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class QueryLevelAo extends BaseAo {

    public String userId;
    public String targetUserId;
    public String targetAppId;
    public int AnchorOrUser;
}
