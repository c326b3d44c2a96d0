/*
 * Holds a fixed AppActivityManager reference; showMusicPanel creates one lazily.
 */
package com.app.activitylib;

public final class ManagerRef {
    public final AppActivityManager manager;

    public ManagerRef(AppActivityManager manager) {
        super();
        this.manager = manager;
    }
}
