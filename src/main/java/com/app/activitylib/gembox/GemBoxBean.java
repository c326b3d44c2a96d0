package com.app.activitylib.gembox;

import java.io.Serializable;

/**
 * One level of the room's gem box: its energy goal and the room's energy so far; content is the
 * JSON list of the level's rewards (GoodsBean). Every entry carries the room's current level.
 */
public class GemBoxBean implements Serializable {
    public int curBoxLevel;
    public int boxLevel;
    public int boxLevelEnergy;
    public int curEnergy;
    public String content;
}
