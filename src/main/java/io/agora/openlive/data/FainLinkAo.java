/*
 * Public-field object on BaseAo carrying four strings, all null until a caller sets them.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class FainLinkAo extends BaseAo {
    public String userId;
    public String linkUserId;
    public String cname;
    public String linkAppId;


}
