/*
 * Names the reporter, the reported user, an int type and a free-text description.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class ReportUserAo extends BaseAo {

    public String userId;
    public String reportUserId;
    public int type;
    public String description;
}
