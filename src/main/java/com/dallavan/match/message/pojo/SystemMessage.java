/*
 * Plain system message holding text and a room id, with Lombok accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 系统消息
 */
@Getter
@Setter
public class SystemMessage implements Serializable {


    /**
     * A fixed serialVersionUID keeps Java deserialization of stored instances working across
     * compatible class edits; Lombok skips this static field.
     */
    private static final long serialVersionUID = -9138731632222953808L;
    public String content;
    public String roomId;

    @Override
    public String toString() {
        return "SystemMessage{content='" + content + '\''
                + ", roomId='" + roomId + '\''
                + '}';
    }
}
