package com.app.activitylib.luckybox.weight;

/**
 * Only keeps a reference to the wheel group passed in.
 */
public final class WheelCoverListener implements CoverView.OnSelectSomeListener {
    public final LuckyWheelViewGroup wheelGroup;

    public WheelCoverListener(LuckyWheelViewGroup group) {
        this.wheelGroup = group;
    }
}
