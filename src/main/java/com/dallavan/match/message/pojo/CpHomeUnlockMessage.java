/*
 * Names a guarded user by app id, user id, head image and nickname, together with the
 * cpRoomUnlockThreshold, all as public fields with no accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class CpHomeUnlockMessage implements Serializable {
    public String beGuardAppId;
    public String beGuardUserId;
    public String beGuardHeadImg;
    public String beGuardNickName;
   /** CP关注解锁率*/
    public int cpRoomUnlockThreshold;

    /**
     * Prints all five fields in declaration order.
     */
    @Override
    public String toString() {
        return "CpHomeUnlockMessage{" +
                "beGuardAppId='" + beGuardAppId + '\'' +
                ", beGuardUserId='" + beGuardUserId + '\'' +
                ", beGuardHeadImg='" + beGuardHeadImg + '\'' +
                ", beGuardNickName='" + beGuardNickName + '\'' +
                ", cpRoomUnlockThreshold=" + cpRoomUnlockThreshold +
                '}';
    }
}
