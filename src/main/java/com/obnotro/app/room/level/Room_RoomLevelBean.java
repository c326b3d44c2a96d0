/*
 * Serializable model of a room level reply: current and next grade, experience counters, a cover
 * image address and per-channel experience entries. The fragment reads totalExp minus upgradeExp
 * as the earned part of the level. It matches channel 0 to the mic counter and channel 1 to the
 * gift counter.
 */
package com.obnotro.app.room.level;

import java.io.Serializable;
import java.util.List;

public class Room_RoomLevelBean implements Serializable {
    @Override
    public String toString() {
        return "Room_RoomLevelBean{" +
                "roomId='" + roomId + '\'' +
                ", grade=" + grade +
                ", nextGrade=" + nextGrade +
                ", curExp=" + curExp +
                ", upgradeExp=" + upgradeExp +
                ", totalExp=" + totalExp +
                ", channels=" + channels +
                '}';
    }

    private String roomId;
    private int grade;
    private int nextGrade;
    /**
     * The fragment does not read this value; it derives the shown exp from totalExp and
     * upgradeExp.
     */
    private int curExp;
    private int upgradeExp;
    private int totalExp;
    private String cover;
    /**
     * May be null, in which case the fragment skips the channel counters.
     */
    private List<ChannelBean> channels;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getNextGrade() {
        return nextGrade;
    }

    public void setNextGrade(int nextGrade) {
        this.nextGrade = nextGrade;
    }

    public int getCurExp() {
        return curExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public int getUpgradeExp() {
        return upgradeExp;
    }

    public void setUpgradeExp(int upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    /**
     * One experience channel. It implements Serializable too, so a bean holding a serializable
     * list of these can be serialized whole.
     */
    public static class ChannelBean implements Serializable {
        private int channel;
        private int curExp;
        /**
         * An expLimit of 0 makes the fragment leave that channel's text unchanged.
         */
        private int expLimit;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getCurExp() {
            return curExp;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public int getExpLimit() {
            return expLimit;
        }

        public void setExpLimit(int expLimit) {
            this.expLimit = expLimit;
        }
    }
}
