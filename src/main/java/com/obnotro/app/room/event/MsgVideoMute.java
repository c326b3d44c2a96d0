package com.obnotro.app.room.event;

/** A remote user turned their video off (isMute) or on. */
public class MsgVideoMute {
    public int uid;
    public boolean isMute;
}
