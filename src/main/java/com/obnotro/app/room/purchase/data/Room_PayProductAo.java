/*
 * Request body carrying a config id plus integer channel, item type and type codes.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_PayProductAo extends BaseAo {

    public String configId;
    public Integer channel;
    public Integer itemType;
    public Integer type;
}
