/*
 * Serializable record with the same fields as GamePKEndMsg plus a long countDown.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GamePKStartMsg implements Serializable {
    public long countDown;
    public String gameTitle;
    public String gameUrl;
    public String pkId;
    public String roomId;
    public int gameCategory;
}
