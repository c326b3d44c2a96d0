/*
 * Holds the extra details a ComFloatBean carries in its extraInfo field: reward and goods counts,
 * a goods image URL, a nickname, barrage text as both a single barrageDesc and a barrageDescList,
 * and a styleType.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class ComFlostBeanExtraInfoBean implements Serializable {
    public int reward;
    public int goodsNum;
    public String goodsUrl;
    public String nickname;
    public String barrageImageUrl;
    public String barrageDesc;
    public List<String> barrageDescList;
    public int styleType;

    /**
     * Prints every field; the list prints through its own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "ComFlostBeanExtraInfoBean{" +
                "reward=" + reward +
                ", goodsNum=" + goodsNum +
                ", goodsUrl='" + goodsUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", barrageImageUrl='" + barrageImageUrl + '\'' +
                ", barrageDesc='" + barrageDesc + '\'' +
                ", barrageDescList=" + barrageDescList +
                ", styleType=" + styleType +
                '}';
    }
}
