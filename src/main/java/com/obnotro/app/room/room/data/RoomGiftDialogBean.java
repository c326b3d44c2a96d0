package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** Asks the room screen to open the gift panel (posted on the EventBus). */
public class RoomGiftDialogBean implements Serializable {
}
