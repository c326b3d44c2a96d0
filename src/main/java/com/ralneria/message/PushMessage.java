package com.ralneria.message;

/**
 * A pushed message (type 2457): msgId for the ACK, msgType of the inner message, its JSON content, and
 * droppable when it needs no ACK.
 */
public class PushMessage {
    public String msgId;
    public int msgType;
    public String content;
    public boolean droppable;

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }
}
