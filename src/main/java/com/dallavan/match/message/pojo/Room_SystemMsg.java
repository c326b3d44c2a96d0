/*
 * Plain message pairing a room id with text content.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * PK系统消息
 */
public class Room_SystemMsg implements Serializable {
    public long roomId;// 房间ID：conversationId
    public String content;// 消息内容
}
