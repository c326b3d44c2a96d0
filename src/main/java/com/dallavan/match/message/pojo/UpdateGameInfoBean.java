/*
 * Game state update for a room game: chips, status, players, results and the throw list. Lombok
 * generates accessors for every field except isShowLuckyWheel, whose getter and setter are
 * suppressed, so callers read and write that public field directly. Two nested beans describe the
 * players and their results.
 */
package com.dallavan.match.message.pojo;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateGameInfoBean implements Serializable {


    private String appId;
    /**
     * 游戏品类 1.冒泡抽抽乐
     */
    private int category;
    private long roomId;
    private long gameId;
    /**
     * 筹码
     */
    private int chipType;
    /**
     * 动画id
     */
    private int chipId;
    /**
     * 筹码数量
     */
    private int chipNum;
    //筹码 用于个人上家
    private int chipPrice;
    private String chipUrl;
    /**
     * -1 :开始
     */
    private int status;
    private List<PlayerInfoBean> playerInfo;
    private List<GameResultBean> gameResult;
    /**
     * 已投列表
     */
    private List<Integer> outList;
    /**
     * Defaults to 3 when the incoming data omits it.
     */
    private int userType=3;
    /**
     * 当前位置
     */
    private int currentOutPosition;
    //是否显示转盘图标
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    public boolean isShowLuckyWheel;
    /**
     * delayTime and the three sender fields below are not included in toString.
     */
    private long delayTime;
    private String headImg;
    private String nickname;
    private String userId;

    @Override
    public String toString() {
        // Covers the game and chip fields and both lists, but not isShowLuckyWheel, delayTime,
        // headImg, nickname or userId.
        return "UpdateGameInfoBean{appId='" + appId + '\''
                + ", category=" + category
                + ", roomId=" + roomId
                + ", gameId=" + gameId
                + ", chipType=" + chipType
                + ", chipId=" + chipId
                + ", chipNum=" + chipNum
                + ", chipPrice=" + chipPrice
                + ", chipUrl='" + chipUrl + '\''
                + ", status=" + status
                + ", playerInfo=" + playerInfo
                + ", gameResult=" + gameResult
                + ", outList=" + outList
                + ", userType=" + userType
                + ", currentOutPosition=" + currentOutPosition
                + '}';
    }

    /**
     * Per-player identity data; the bitmap is held only in memory on the device.
     */
    @Getter
    @Setter
    public static class PlayerInfoBean implements Serializable {
        private String headImg;
        private String appId;
        private String nickname;
        private String userId;
        /**
         * Drawn on the device; transient keeps it out of the JSON and of Java serialization.
         */
        private transient Bitmap bitmap;
        private int uid;
    }


    /**
     * One finishing entry with its order and elapsed time. index is an Integer, so it can be null,
     * unlike the other numbers.
     */
    @Getter
    @Setter
    public static class GameResultBean implements Serializable{
        private String headImg;
        private String appId;
        private String nickname;
        private String userId;
        private long outTime;
        private long uid;
        /**
         * 第几个
         */
        private Integer index;
        /**
         * 消耗的时间
         */
        private long timeGap;
    }


}
