/*
 * Count-down-finish listener for the cover view; it only stores the given wheel group.
 */
package com.app.activitylib.luckybox.weight;

public final class WheelCoverCallback implements CoverView.OnCountDownFinishListener {
    public final LuckyWheelViewGroup wheelGroup;

    public WheelCoverCallback(LuckyWheelViewGroup group) {
        this.wheelGroup = group;
    }
}
