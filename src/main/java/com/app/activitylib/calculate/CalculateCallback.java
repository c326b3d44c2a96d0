/*
 * Marker type for the timer dialog's callback field; StartClickListener expects a SwitchCallback
 * there.
 */
package com.app.activitylib.calculate;

public interface CalculateCallback {

}
