package com.obnotro.app.room.room.data.EventBusBean;

import java.io.Serializable;

/** Asks for a float-screen banner (type, gameType). */
public class ComFloatEvent implements Serializable {
}
