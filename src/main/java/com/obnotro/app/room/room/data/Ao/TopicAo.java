/*
 * Holds topic operation fields for a room; operType and uid are primitives that start at 0, while
 * tagLevel is boxed and may stay null.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class TopicAo extends BaseAo {

    public String userId;
    public String roomId;
    public int operType;
    public String topicId;
    public Integer tagLevel;
    public long uid;
    public String lang;
}
