/*
 * Serializable snapshot of an anchor's room state, with two checks that combine type "3" with user
 * and app ids to tell whether the anchor is live in their own room or is in someone else's.
 */
package com.dallavan.match.common.room;

import android.text.TextUtils;

import java.io.Serializable;

public class AnchorInRoomStatus implements Serializable {
    public String appId;
    public String uid;
    public String userId;
    public String roomId;
    public String ownerUserId;
    public String ownerAppId;
    public boolean mixCardDenied;
    public String streamType;
    public String type;
    public String roomMode;
    public String needPassword;

    /**
     * TextUtils.equals counts two nulls as equal, so a null appId with a null ownerAppId still
     * passes here.
     */
    public boolean isLive() {
        return TextUtils.equals(type, "3") && TextUtils.equals(appId, ownerAppId) && TextUtils.equals(userId, ownerUserId);
    }

    public boolean isInOtherLive() {
        return TextUtils.equals(type, "3") && !TextUtils.equals(userId, ownerUserId);
    }
}
