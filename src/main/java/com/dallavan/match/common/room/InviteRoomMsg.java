/*
 * Serializable room invitation naming the sender, the target user and the room, with display text
 * and room settings.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class InviteRoomMsg implements Serializable {
    public String seatNum;
    public String senderUserId;
    public String nationalFlag;
    public int senderUid;
    public String senderAppId;
    public String userId;
    public String appId;
    public String username;
    public String cover;
    public String avatarUrl;
    public String roomId;
    public String tag;
    public String announcement;
    public String title;
    public int diamonds;
    public int type;

    public int needPassword;
    /**
     * Defaults to 1 when never set; the other number fields default to 0 and the strings to null.
     */
    public int streamType = 1;
    public boolean isOwner;
    public int roomMode;
}
