/*
 * Holds the serializable state of one pick in a room: its id, room, state, timing values, price
 * and per-seat details, kept as a list of nested PickDetailsBean entries. Every field is private
 * and read and written only through getters and setters. pickId and state start at -1 and the
 * three timing fields at 0 until their setters run.
 */
package com.obnotro.app.room.room.data.Ao;

import java.io.Serializable;
import java.util.List;

public class QueryPickInfoBean implements Serializable {

    /**
     * Stays -1 until setPickId is called; it is a long, unlike the int roomId.
     */
    private long pickId = -1;
    private int roomId;
    private int state = -1;
    private int tickTime = 0;
    private int paddingTime = 0;
    private int price;
    private int pickTime = 0;
    /**
     * Null until setPickDetails runs; the getter returns this same list reference, so changes made
     * through it show up here.
     */
    private List<PickDetailsBean> pickDetails;

    /**
     * Stores the argument unchanged, so pickTime keeps whatever unit the caller uses; passing 5000
     * makes getPickTime return 5000.
     */
    public void setPickTime(int milliSecondTime) {
        int skq = milliSecondTime/1000;
        pickTime = milliSecondTime;
    }

    public int getPaddingTime() {
        return paddingTime;
    }

    public List<PickDetailsBean> getPickDetails() {
        return pickDetails;
    }

    public long getPickId() {
        return pickId;
    }

    public int getPickTime() {
        return pickTime;
    }

    public int getPrice() {
        return price;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getState() {
        return state;
    }

    public int getTickTime() {
        return tickTime;
    }

    public void setPaddingTime(int paddingTime) {
        this.paddingTime = paddingTime;
    }

    public void setPickDetails(List<PickDetailsBean> pickDetails) {
        this.pickDetails = pickDetails;
    }

    public void setPickId(long pickId) {
        this.pickId = pickId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTickTime(int tickTime) {
        this.tickTime = tickTime;
    }

    /**
     * Describes one seat entry of a pick: a seat number, a user id with its app id, and an int
     * type.
     */
    public static class PickDetailsBean {

        private int type;
        private String userId;
        private String appId;
        private int seatNo;

        public String getAppId() {
            return appId;
        }

        public int getSeatNo() {
            return seatNo;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * True only when type is exactly 1; the default 0 and every other value give false.
         */
        public boolean isAnchor() {
            return type == 1;
        }
        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
