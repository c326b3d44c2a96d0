/*
 * Pairs a type code with a list of user points. Both fields are public and are set by the sole
 * constructor.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 计算守护的最小值
 */
public class CalLowestEvent implements Serializable {

    public int type;
    public List<UserPoints> userPoints;

    public CalLowestEvent(int type, List<UserPoints> userPoints) {
        this.type = type;
        this.userPoints = userPoints;
    }
}
