/*
 * Start listener for the lucky start view; it only keeps the given wheel group.
 */
package com.app.activitylib.luckybox.weight;

public final class WheelStartListener implements LuckyStartView.OnStartListener {
    public final LuckyWheelViewGroup wheelGroup;

    public WheelStartListener(LuckyWheelViewGroup group) {
        this.wheelGroup = group;
    }
}
