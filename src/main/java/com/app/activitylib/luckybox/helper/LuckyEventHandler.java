/*
 * Wheel event listener that LuckyViewHelper.showLuckyWheel attaches when it inflates the layout.
 * It keeps the helper, the dialog title view and the inflated root view passed to its constructor.
 */
package com.app.activitylib.luckybox.helper;

import android.view.View;
import android.widget.TextView;

import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;

public final class LuckyEventHandler implements LuckyWheelViewGroup.LuckyEventListener {
    public final LuckyViewHelper helper;
    public final TextView titleView;
    public final View rootView;

    public LuckyEventHandler(LuckyViewHelper helper, TextView titleView, View rootView) {
        this.helper = helper;
        this.titleView = titleView;
        this.rootView = rootView;
    }
}
