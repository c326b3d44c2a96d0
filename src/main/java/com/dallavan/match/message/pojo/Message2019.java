/*
 * Holds a link app id and a link user id as two public String fields.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 *@description：瀑布流连麦，其它人上了连麦，收到这个通知,弹窗提示调到红娘js
 */

public class Message2019 implements Serializable {
    //这个有值，说明自己被红娘呼叫连麦
    public String linkAppId;
    public String linkUserId;
}
