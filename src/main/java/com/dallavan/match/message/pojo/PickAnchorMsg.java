/*
 * Holds roomId, channel, paddingTime, pickTime, pickId and state as primitive ints that default to
 * 0, plus an untyped list of details. Each field is private behind a getter and setter.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class PickAnchorMsg implements Serializable {

    /**
     * roomId is an int here, while several other messages in this package carry it as a String.
     * Callers moving a room id between them must parse or format it.
     */
    private int roomId;
    private int channel;
    private int paddingTime;
    private int pickTime;
    private int pickId;
    private int state;
    /**
     * Elements are typed as Object, so readers must cast each one, and setPickDetails checks no
     * element type.
     */
    private List<Object> pickDetails;

    public int getChannel() {
        return channel;
    }

    public int getPaddingTime() {
        return paddingTime;
    }

    public List<Object> getPickDetails() {
        return pickDetails;
    }

    public int getPickId() {
        return pickId;
    }

    public int getPickTime() {
        return pickTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getState() {
        return state;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPaddingTime(int paddingTime) {
        this.paddingTime = paddingTime;
    }

    public void setPickDetails(List<Object> pickDetails) {
        this.pickDetails = pickDetails;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickTime(int pickTime) {
        this.pickTime = pickTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
