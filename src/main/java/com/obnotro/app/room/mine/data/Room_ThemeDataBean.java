/*
 * Mutable holder for one theme entry: a drawable resource id, a display name, and three flags for
 * selected, free and locked state. Each value is set on its own through its setter.
 */
package com.obnotro.app.room.mine.data;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization. Until a setter is called, drawableRes
 * is 0, themeName is null and every flag is false.
 */
public class Room_ThemeDataBean implements Serializable {
    private int drawableRes;
    private String themeName;
    private boolean isCheck;
    private boolean isFree;
    private boolean isLocked;

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getThemeName() {
        return themeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
