/*
 * Serializable public-field record of a PK's game title, URL, PK id, room id and category.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GamePKEndMsg implements Serializable {
    public String gameTitle;
    public String gameUrl;
    public String pkId;
    public String roomId;
    public int gameCategory;
}
