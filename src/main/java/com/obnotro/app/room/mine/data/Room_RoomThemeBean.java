/*
 * Plain serializable data with getters only, except setUsing, which lets the in-use flag change
 * after the object is filled so the screen can move its mark between themes.
 */
package com.obnotro.app.room.mine.data;

import java.io.Serializable;

/** One room theme (v.ac.queryRoomTheme): whether it is unlocked and in use. */
public class Room_RoomThemeBean implements Serializable {
    private int themeId;
    private String themeName;
    private String themeUrl;
    private boolean unlock;
    private boolean using;

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public boolean isUsing() {
        return using;
    }

    /**
     * The only setter: the id, name, url and unlock flag keep the values they were filled with.
     */
    public void setUsing(boolean using) {
        this.using = using;
    }
}
