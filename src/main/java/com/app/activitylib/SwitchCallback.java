/*
 * Carries the manager into the timer dialog; StartClickListener reads its roomInfo and calls
 * submitSwitch through it.
 */
package com.app.activitylib;

import com.app.activitylib.calculate.CalculateCallback;

public final class SwitchCallback implements CalculateCallback {
    public final AppActivityManager manager;

    public SwitchCallback(AppActivityManager manager) {
        this.manager = manager;
    }

}
