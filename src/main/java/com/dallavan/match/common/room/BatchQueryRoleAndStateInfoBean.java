/*
 * Serializable per-id result with role, state, affinity and time text plus an int grade.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class BatchQueryRoleAndStateInfoBean implements Serializable{

    public String id;
    public String role;//用户获得身份
    public String state;
    public int grade;
    public String affinity;
    public String timeStr;
}
