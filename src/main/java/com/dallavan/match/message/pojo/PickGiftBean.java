/*
 * Holds room id, channel and pick id as Strings, a long tickTime and an int state. All are private
 * behind getters and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class PickGiftBean implements Serializable {

    private String roomId;
    private String channel;
    /**
     * tickTime is a long here but an int in PickStartMsg, and pickId is a String here but numeric
     * in the other pick messages. Values passed between these classes need conversion.
     */
    private long tickTime;
    private String pickId;
    private int state;

    public String getChannel() {
        return channel;
    }

    public String getPickId() {
        return pickId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getState() {
        return state;
    }

    public long getTickTime() {
        return tickTime;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }
}
