/*
 * Describes a PK invitation between rooms: who sent it, the target room, the mode and a fire
 * duration. isGuideInvite tells the tutorial invite apart by its type code.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class RoomPkInviteMsg implements Serializable {
    public int inviteType = 0;//1- 被邀请 2- 邀请
    public long inviteId;//邀请id
    public String sendRoomId;
    public String avatar;
    public String name;
    public String title;
    public String cover;
    public String roomId;
    public long fireDuration;
    public int pkMode;
    public boolean showPoint;

    /** 是否为新手引导邀请 */
    public boolean isGuideInvite() {

        // Guide invites use inviteType 999, a code outside the 1 and 2 listed on the field.
        return inviteType == 999;
    }
}
