package com.obnotro.app.room.rook_pk.bean;

/**
 * Marks the PK views that RoomPkHelper adds to the window, so that it finds them again.
 */
public class RoomPkViewTag {
}
