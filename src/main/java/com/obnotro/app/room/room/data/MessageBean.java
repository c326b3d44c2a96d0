package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** A chat message pulled by v.v.r.pullMsgList. */
public class MessageBean implements Serializable {
}
