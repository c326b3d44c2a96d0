/*
 * Carries each user's gift points for one room, as a list of per-user beans with app ID, user ID
 * and points. Fields are private and reached through plain accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class CalPointsMessage implements Serializable {
    private String roomId;
    private List<UsersBean> users;

    /**
     * Printing users relies on the list's own toString, which for a standard list prints each
     * element through UsersBean.toString, e.g. users=[UsersBean{appId='a', userId='u',
     * giftPoints=5}].
     */
    @Override
    public String toString() {
        return "CalPointsMessage{" +
                "roomId='" + roomId + '\'' +
                ", users=" + users +
                '}';
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Stores the caller's list without copying; a null list is kept and prints as users=null.
     */
    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Serializable so the outer message can be serialized together with its list.
     */
    public static class UsersBean implements Serializable {

        private String appId;
        private String userId;
        private int giftPoints;

        @Override
        public String toString() {
            return "UsersBean{" +
                    "appId='" + appId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", giftPoints=" + giftPoints +
                    '}';
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getGiftPoints() {
            return giftPoints;
        }

        public void setGiftPoints(int giftPoints) {
            this.giftPoints = giftPoints;
        }
    }
}
