package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** Asks for a float-screen banner (type, gameType). */
public class ComFloatEvent implements Serializable {
    public int type;
    public int gameType;

    public ComFloatEvent(int type, int gameType) {
        this.type = type;
        this.gameType = gameType;
    }
}
