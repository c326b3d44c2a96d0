/*
 * Serializable holder for a single redirect type, fixed at construction.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class EnterRoomWithAction implements Serializable {
    public int redirectType;

    public EnterRoomWithAction(int redirectType) {
        this.redirectType = redirectType;
    }
}
