/*
 * Request body for getUserTotalAccountProperties, which Room_PurchaseProxy wraps in a BusinessAo.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_AllAccountAo extends BaseAo {
    public String userId;
    //查询的用户id
    public String uid;
    //分类
    public String category;

}
