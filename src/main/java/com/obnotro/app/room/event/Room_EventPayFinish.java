package com.obnotro.app.room.event;

/** A coin purchase finished. */
public class Room_EventPayFinish {
}
