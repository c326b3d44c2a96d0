/*
 * Request object on BaseAo with three string ids and no logic.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class RefuseRobotAo extends BaseAo {

    public String userId;

    public String robotUserId;

    public String robotAppId;


}
