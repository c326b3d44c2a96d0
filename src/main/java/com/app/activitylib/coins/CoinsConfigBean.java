/*
 * Holds one coin chip option, with an id, a type, a count and a checked flag. The grid styles
 * cells by the flag, a tap leaves it set on one chip only, and sending takes the chipId and
 * chipType of the first checked chip.
 */
package com.app.activitylib.coins;

import java.io.Serializable;

public class CoinsConfigBean implements Serializable {
    private int chipId;
    private int chipNum;
    private int chipType;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public int getChipId() {
        return chipId;
    }

    public int getChipNum() {
        return chipNum;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChipId(int chipId) {
        this.chipId = chipId;
    }

    public void setChipNum(int chipNum) {
        this.chipNum = chipNum;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }
}
