package com.obnotro.app.room.mine.data;

/**
 * The reply of the user service call that returns it; no caller reads its fields.
 */
public class Room_AppOssToken {
}
