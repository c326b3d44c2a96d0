package com.obnotro.app.room.rook_pk.bean;

/**
 * Marks the minimised PK view that RoomPkHelper adds to the window.
 */
public class RoomPkTempTag {
}
