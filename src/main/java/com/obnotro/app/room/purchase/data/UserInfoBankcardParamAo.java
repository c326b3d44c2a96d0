/*
 * Request body that insertUpdateBankcard and selectBankcard both send, with card id, user id,
 * citizen number, cname and email.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class UserInfoBankcardParamAo extends BaseAo {


    //	Adhaar卡的ID
    public String id;
    //用户ID
    public String userId;
    //	Adhaar卡号
    public String citizenIdNo;
    public String cname;
    //	邮箱
    public String email;
}
