/*
 * Reports an anchor's current stage level and stage experience toward a limit for a room.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AnchorHonorExpChange implements Serializable {
    public String roomId;
    public int curStageLevel;
    public int curStageExp;
    public int expLimit;
    public int curStageLevel4Real;//实时阶层信息
}
