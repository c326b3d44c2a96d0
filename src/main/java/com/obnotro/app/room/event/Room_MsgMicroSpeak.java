/*
 * Event holding a public SparseIntArray reference, like MsgMicroSpeak but not Serializable.
 * toString prints the array's own text form.
 */
package com.obnotro.app.room.event;

import android.util.SparseIntArray;

public class Room_MsgMicroSpeak {
    public SparseIntArray sparseIntArray;

    public Room_MsgMicroSpeak(SparseIntArray sparseIntArray) {
        this.sparseIntArray = sparseIntArray;
    }

    @Override
    public String toString() {
        return "Room_MsgMicroSpeak{" +
                "sparseIntArray=" + sparseIntArray +
                '}';
    }
}
