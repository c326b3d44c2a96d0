/*
 * Request body for joinActivity, with the activity type, the user id and an extra string;
 * ExtraBean holds one recType.
 */
package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

import java.io.Serializable;

public class JoinActivityAo extends BaseAo {

    public int activityType;
    public String userId;
    public String extra;

    public static class ExtraBean implements Serializable {
        public int recType;
    }
}
