/*
 * Serializable event that holds one SparseIntArray in a public field. The constructor stores the
 * caller's reference, so later changes to that array show through the event.
 */
package com.obnotro.app.room.event;

import android.util.SparseIntArray;

import java.io.Serializable;

public class MsgMicroSpeak implements Serializable {
    public SparseIntArray sparseIntArray;

    public MsgMicroSpeak(SparseIntArray sparseIntArray) {
        this.sparseIntArray = sparseIntArray;
    }

    @Override
    public String toString() {
        return "MsgMicroSpeak{" +
                "sparseIntArray=" + sparseIntArray +
                '}';
    }
}
