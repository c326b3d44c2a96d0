/*
 * Serializable event that asks for the gift popup, with an int source and an optional vsId.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class OpenGiftPopEvent implements Serializable {
    public int from;
    public String vsId;

    public OpenGiftPopEvent(int from, String vsId) {
        this.from = from;
        this.vsId = vsId;
    }
    /**
     * Leaves vsId null.
     */
    public OpenGiftPopEvent(int from){
        this.from = from;
    }
}
