/*
 * One topic entry for the whiteboard, with who selected it and whether it is marked as selected.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class TopicDetailData implements Serializable {
    public String topic;
    public long topicId;
    public int selectorUid;
    public String selectorAvatar;
    public String tag;
    public boolean isSelected;//房间有人仅自己使用

    @Override
    public String toString() {
        // Prints every field, including the selection flag.
        return "TopicDetailData{topic='" + topic + '\''
                + ", topicId=" + topicId
                + ", selectorUid=" + selectorUid
                + ", selectorAvatar='" + selectorAvatar + '\''
                + ", tag='" + tag + '\''
                + ", isSelected=" + isSelected
                + '}';
    }
}
