package com.obnotro.app.room.room.data.Ao;

import java.io.Serializable;

/** Pick round info of a live room (v.v.r.queryPickInfo). */
public class PickBean implements Serializable {
    public int pickTime;
    public int paddingTime;

    public int getPickTime() {
        return pickTime;
    }

    public int getPaddingTime() {
        return paddingTime;
    }
}
