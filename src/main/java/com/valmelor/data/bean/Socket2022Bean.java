/*
 * Mutable pair of a live id string and an int type; setters store values unchecked, and type reads
 * 0 until it is set.
 */
package com.valmelor.data.bean;

public class Socket2022Bean {
   private String liveId;
   private int type;

    public String getLiveId() {
        return liveId;
    }

    public int getType() {
        return type;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
