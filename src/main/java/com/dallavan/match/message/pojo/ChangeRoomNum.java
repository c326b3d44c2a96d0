/*
 * Announces a room's new room mode, with the room ID held as an int.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 变更房间数模式
 */
public class ChangeRoomNum implements Serializable {

    public int roomId;
    public int roomMode; //变更后的房间模式
}
