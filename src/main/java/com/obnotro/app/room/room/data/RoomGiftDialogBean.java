package com.obnotro.app.room.room.data;

import java.io.Serializable;
import com.obnotro.app.room.home.data.LuckyAwardBean;

/** Asks the room screen to open the gift panel (posted on the EventBus). */
public class RoomGiftDialogBean implements Serializable {
    /** 1 when the panel is opened for a seat or member. */
    public int channelType;
    public boolean showFromBoss;
    public boolean cpRoomGuide;
    public int tabIndex;
    public MemberBean memberBean;
    public LuckyAwardBean luckyAwardBean;
}
