package com.obnotro.app.room.mine.data;

/**
 * A room theme of queryRoomTheme: its id, background, name, and whether the user has it and uses it.
 */
public class Room_RoomThemeBean {
    private int themeId;
    private String themeUrl;
    private String themeName;
    private boolean using;
    private boolean unlock;

    public int getThemeId() {
        return themeId;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public String getThemeName() {
        return themeName;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public boolean isUnlock() {
        return unlock;
    }
}
