package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

/** Socket message 3015004: a room game's result, shown above the chat with its winners. */
public class GameResultMessage implements Serializable {
    public int gameType;
    public String gameUrl;
    public String desc;
    public List<WinUser> winUserList;

    public static class WinUser implements Serializable {
        public String userId;
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }
}
