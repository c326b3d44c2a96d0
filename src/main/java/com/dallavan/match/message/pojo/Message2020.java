/*
 * Groups cname, liveId, an autoFainLink flag and three further flag and duration values. All are
 * kept as public Strings that callers must parse themselves.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 *@description：瀑布流主播,红娘连麦成功后回调
 */

public class Message2020 implements Serializable{

    public String cname;
    public String liveId;
     //是否自动上麦：1自动，0不自动
    public String autoFainLink;
    public String mixCardConsumeFlag;//是否消耗混麦特权卡：1、是，0、不是
    public String linkCardConsumeFlag;//是否消耗红娘置顶特权卡：1、是 ，0、不是
    public String freeTimeMills;//特权免费的连麦时长，单位：毫秒
}
