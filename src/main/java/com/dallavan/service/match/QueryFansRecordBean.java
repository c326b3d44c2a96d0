/*
 * Carries one fan-relation record in public fields; isNotFans treats only a null fansUserId as no
 * relation, so an empty string still counts as a fan.
 */
package com.dallavan.service.match;

import java.io.Serializable;

public class QueryFansRecordBean implements Serializable {
    public String fansUserId;
    public int fansLevel;
    public int fansExpense;
    public int nextFansLevel;
    public int upgradeGold;
    public int upgradeExp;
    public int seatFansLevel;
    public int process;
    public int needGold;
    public int needFansGiftNum;
    public String fansTitle;
    public String fansAppId;
    public String userId;
    public String appId;

    public boolean isNotFans() {

        return fansUserId == null;

    }
}
