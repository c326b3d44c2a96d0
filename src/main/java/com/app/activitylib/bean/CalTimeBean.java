/*
 * Serializable entry for one choice in the timer grid: a length in seconds, a mode whose 0 and 1
 * follow the field comment below, and a checked flag that starts false.
 */
package com.app.activitylib.bean;

import java.io.Serializable;

public class CalTimeBean implements Serializable {
    private long seconds;
    //0 时间，1计时
    private int mode;
    private boolean isCheck;

    public CalTimeBean(long seconds, int mode) {
        this.seconds = seconds;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
