/*
 * Request body for the SMS verification-code call in Room_UserProxy.sendMessageCode.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_MessageCodeAo extends BaseAo {
    public String zone;
    public String phone;
    public String smsToken;
    public String lang;
    public String sign;
}
