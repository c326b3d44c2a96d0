package com.app.activitylib.bean;

/**
 * The room calculator's state and the seconds it has left, posted when the socket or the room
 * service changes it.
 */
public class CalStateBean {
    private final long timeOption;
    private final int state;

    public CalStateBean(long timeOption, int state) {
        this.timeOption = timeOption;
        this.state = state;
    }

    public long getTimeOption() {
        return timeOption;
    }

    public int getState() {
        return state;
    }
}
