/*
 * Carries a room's user roster as a serializable message: a room id, a total count and a list of
 * nested User records holding profile, rank and gift fields. Both classes expose every field
 * publicly and also through plain getters and setters, so either access path reads the same state.
 * No method checks or derives anything, and nothing here ties totalNum to userList.size().
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class UserListChanged implements Serializable {

    /**
     * May be null until set; the setter stores the caller's list by reference, so later changes to
     * that list show through getUserList().
     */
    public List<User> userList;
    public String roomId;
    public int totalNum;

    @Override
    public String toString() {
        // Prints only userList and roomId; each element renders through User.toString(), so the
        // output nests User{...} blocks.
        return "UserListChanged{" +
                "userList=" + userList +
                ", roomId='" + roomId + '\'' +
                '}';
    }

    public String getRoomId() {
        return roomId;
    }
    public int getTotalNum() {
        return totalNum;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    /**
     * Serializing the outer message also writes each User, so every field type added here must be
     * serializable; today all are primitives or String.
     */
    public static class User implements Serializable {

        public String appId;
        public String userId;
        public String userName;
        public String avatarUrl;
        public int gender;
        /**
         * Age is held as text while gender and identification are ints, so numeric use of it needs
         * parsing and a null check.
         */
        public String age;
        public int identification;
        public int uid;
        public long roomGiftValue;

        public int nobleLevel;

        @Override
        public String toString() {
            // Logs a subset; appId, identification, roomGiftValue and nobleLevel are left out.
            return "User{" +
                    "avatarUrl='" + avatarUrl + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", gender=" + gender +
                    ", age=" + age +
                    ", uid=" + uid +
                    '}';
        }

        public String getAge() {
            return age;

        }

        public String getAppId() {
            return appId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getGender() {
            return gender;
        }

        public int getIdentification() {
            return identification;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public long getRoomGiftValue() {
            return roomGiftValue;
        }

        public int getUid() {
            return uid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public void setRoomGiftValue(long roomGiftValue) {
            this.roomGiftValue = roomGiftValue;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
