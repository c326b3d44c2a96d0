package com.dallavan.match.message.pojo;

import java.io.Serializable;

/** Socket message 2313 (also posted by the room service): the room's theme background URL. */
public class ThemePushInfo implements Serializable {
    public String themeUrl;

    public ThemePushInfo() {
    }

    public ThemePushInfo(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public String getThemeUrl() {
        return themeUrl;
    }
}
