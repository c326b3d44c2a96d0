/*
 * Serializable data holder for one tag: its id, type, texts, URL, start and end colours, and the
 * list of topic entries under it.
 */
package com.obnotro.app.room.room.data;

import com.dallavan.match.message.pojo.TopicDetailData;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {
    public int tagId;
    public String tag;
    public String upTag;
    public String tagUrl;
    public String incomeNotice;
    public String tagColorStart;
    public String tagColorEnd;
    public String tagDesc;
    public int tagType;
    public List<TopicDetailData> topics;
}
