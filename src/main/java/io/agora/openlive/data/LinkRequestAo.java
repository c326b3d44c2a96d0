/*
 * Public-field request object on BaseAo; streamType starts as "1" and linkAppId has a fixed
 * default string, while the other fields start null, false or zero.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class LinkRequestAo extends BaseAo {
    public String userId;
    public String cname;
    public String liveId;
    public String streamType = "1";

    public String linkUserId;
    public boolean linkCardUsable;
    public String stateView;
    public int taskSign;
    public String linkAppId = "YOUR_LINK_APP_ID";
    public String tracking;
}
