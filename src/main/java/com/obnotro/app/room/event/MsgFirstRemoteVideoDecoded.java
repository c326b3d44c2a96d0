package com.obnotro.app.room.event;

/** The first video frame of a remote user was decoded. */
public class MsgFirstRemoteVideoDecoded {
    public int uid;
}
