/*
 * Reports a room's box progress: a box level, the energy needed to upgrade, the current total
 * energy and the current box level.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class BoxLevleMessage implements Serializable {
    public String roomId;//房间ID
    public int boxLevel;// 宝箱等级
    public int  boxLevelEnergy;// 升级所需要能量
    public int curEnergy;// 当前总能量
    public int curBoxLevel;// 当前宝箱等级

    /**
     * Prints all five fields, quoting only roomId.
     */
    @Override
    public String toString() {
        return "BoxLevleMessage{" +
                "roomId='" + roomId + '\'' +
                ", boxLevel=" + boxLevel +
                ", boxLevelEnergy=" + boxLevelEnergy +
                ", curEnergy=" + curEnergy +
                ", curBoxLevel=" + curBoxLevel +
                '}';
    }
}
