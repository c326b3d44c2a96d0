/*
 * Holds the id, avatar URL and name of a user leaving a room; each public field also has a getter
 * and a setter, so both paths read and write the same value.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class ExitRoom implements  Serializable{
    public String userId;
    public String avaterUrl;
    public String userName;

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
