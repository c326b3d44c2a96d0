/*
 * Request on top of BaseAo that carries a user id, a time and an ids string, all as text.
 */
package com.dallavan.match.common.room;

import com.dallavan.match.common.user.BaseAo;

public class BatchQueryRoleAndStateInfoAo extends BaseAo{

    public String userId;
    public String time;
    public String ids;
}
