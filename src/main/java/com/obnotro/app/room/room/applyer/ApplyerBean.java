package com.obnotro.app.room.room.applyer;

import com.dallavan.match.message.protocol.ApplyerDetailData;

import java.io.Serializable;
import java.util.List;

/** A page of the room's mic queue (v.v.r.queryApplySeatQueue) and the asker's own state in it. */
public class ApplyerBean implements Serializable {
    /** The room's take-mic mode: 0 free, else through the queue. */
    public int takeMicMode;
    /** The asker's identification in the room (see RoomData). */
    public int identity;
    /** The asker's place: 0 neither queued nor seated, 2 in the queue, 1 on a seat. */
    public int status;
    public int totalCount;
    public List<ApplyerDetailData> items;
}
