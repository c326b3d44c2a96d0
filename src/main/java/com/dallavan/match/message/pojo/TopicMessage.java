/*
 * Whiteboard message holding a type code and its list of topic entries, both set through the
 * constructor.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 小白板消息
 */
public class TopicMessage implements Serializable {
    /**
     * type=1 系统消息  2、文本消息  3、列表消息
     * 同一个消息id的列表消息只显示最后一条
     */
    public int type;



    //item少-包含anim类型
    public List<TopicDetailData> topicDetailData;

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * message.
     */
    public TopicMessage(int type, List<TopicDetailData> topicDetailData) {
        this.type = type;
        this.topicDetailData = topicDetailData;
    }
}
