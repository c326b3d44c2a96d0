package com.valmelor.util;

import android.app.Activity;

import activity.ActivityStack;

/** Whether the screen on top is a call: the call-wait, video-call, match-preview or robot-call screen. */
public class InCallUtils {
    private static final String[] CALL_SCREENS = {"CallWaitActivity", "VideoChatViewActivity",
            "MatchPrepareIsVipActivity", "MatchPreparenotVipActivity", "RobotCallFromIMActivity"};

    public static boolean inCallActivity() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top == null) {
            return false;
        }
        for (String name : CALL_SCREENS) {
            if (name.equals(top.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }
}
