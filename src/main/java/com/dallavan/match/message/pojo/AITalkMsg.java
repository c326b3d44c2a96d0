/*
 * Holds one chat message with the sender's name and avatar and both user IDs, as a Serializable
 * class of public fields.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AITalkMsg implements Serializable {
    public String message; // 消息内容
    public String nickName; // 自己的姓名
    public String headImg; // 自己的头像
    public long fromUid; //自己的 ID
    public long targetUid; // 对方的 ID
    public int contentType; // 消息类型

    @Override
    public String toString() {
        // Prints neither nickName nor headImg.
        return "AITalkMsg{" +
                "message='" + message + '\'' +
                ", fromUid=" + fromUid +
                ", targetUid=" + targetUid +
                ", contentType=" + contentType +
                '}';
    }
}
