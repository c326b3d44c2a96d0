/*
 * Serializable holder for one selectable calculation mode: its display name, its numeric mode and
 * whether it is checked, with plain getters and setters that check no values.
 */
package com.app.activitylib.bean;

import java.io.Serializable;

public class CalModeBean implements Serializable {
    private String modeName;
    private int mode;
    private boolean isCheck;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
}
