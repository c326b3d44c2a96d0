/*
 * Carries an int room id, an int pick id and an untyped list of details. These are the fields
 * PickAnchorMsg keeps, without its channel, timing and state values.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class PickEndMsg implements Serializable {

    private int roomId;
    private int pickId;
    private List<Object> pickDetails;

    public List<Object> getPickDetails() {
        return pickDetails;
    }

    public int getPickId() {
        return pickId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setPickDetails(List<Object> pickDetails) {
        this.pickDetails = pickDetails;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
