package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * One game of the game list: its picture and page.
 */
public class GameInfoListBean implements Serializable {
    private String picUrl;
    private String gameUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
