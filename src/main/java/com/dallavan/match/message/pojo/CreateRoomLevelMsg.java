/*
 * Holds a user's head image, ids and nickname with an int grade, all public and without accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class CreateRoomLevelMsg implements Serializable {
    public String headImg;
    public String userId;
    public String nickname;
    public String appId;
    public int grade;
}
