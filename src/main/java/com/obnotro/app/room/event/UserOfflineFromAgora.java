package com.obnotro.app.room.event;

/** The RTC engine reports a remote user went offline. */
public class UserOfflineFromAgora {
    public int uid;
}
