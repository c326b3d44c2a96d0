/*
 * Public-field request object on BaseAo; roomType starts as "0" and the other four strings start
 * null.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class AppCallBackAo extends BaseAo {
    public String cname;
    public String userId;
    public String uid;
    public String eventType;
    public String roomType = "0";
}
