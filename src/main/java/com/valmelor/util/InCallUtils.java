package com.valmelor.util;

import android.app.Activity;

import java.util.ArrayList;

import activity.ActivityStack;

/** Whether a one-to-one call screen (waiting, in the call, or a robot call) is open. */
public class InCallUtils {

    private static final String[] CALL_SCREENS = {"CallWaitActivity", "VideoChatViewActivity", "RobotCallFromIMActivity"};

    public static boolean inCallActivity() {
        for (Activity activity : new ArrayList<>(ActivityStack.activities)) {
            for (String name : CALL_SCREENS) {
                if (activity.getClass().getSimpleName().equals(name) && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }
}
