package com.dallavan.match.message.pojo;

import java.io.Serializable;

/** Socket message 2326: userName cleared the chat of room roomId (userId is the user it hit). */
public class CleanChatMsg implements Serializable {
    public String roomId;
    public String userId;
    public String userName;

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
