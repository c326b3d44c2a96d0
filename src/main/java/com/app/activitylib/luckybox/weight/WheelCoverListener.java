package com.app.activitylib.luckybox.weight;

/**
 * Only keeps a reference to the wheel group passed in.
 */
public final class WheelCoverListener implements CoverView.OnSelectSomeListener {
    public final LuckyWheelViewGroup wheelGroup;

    public WheelCoverListener(LuckyWheelViewGroup group) {
        this.wheelGroup = group;
    }

    /** The cover has shown the player that is out: unless the draw is over, the next round counts down. */
    public void selected(boolean selected) {
        if (!selected) {
            wheelGroup.startDraw();
        }
    }
}
