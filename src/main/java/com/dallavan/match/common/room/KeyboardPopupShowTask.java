/*
 * A Runnable that shows the panel's keyboard-measuring popup over the anchor's window, if that is
 * still possible when it runs. It also records the anchor's screen top in the panel first.
 */
package com.dallavan.match.common.room;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/** Shows the panel's keyboard popup over the anchor's window once the anchor is laid out. */
public final class KeyboardPopupShowTask implements Runnable {
    public final UserInfoUtils panel;

    public KeyboardPopupShowTask(UserInfoUtils panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        KeyboardPopupWindow popup = UserInfoUtils.popupWindow;
        View anchor = UserInfoUtils.anchorView;
        // Does nothing if the panel has been hidden, the popup or anchor is gone, the popup is
        // already up, or the activity is finishing. It also stops when the anchor has no window
        // token yet; showing against a null token would throw BadTokenException.
        if (!panel.showing || popup == null || anchor == null || popup.isShowing()
                || popup.activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // location[1] is the anchor's top edge in screen pixels.
        panel.offsetY = location[1];
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }
}
