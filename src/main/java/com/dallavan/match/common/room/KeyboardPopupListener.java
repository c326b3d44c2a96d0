package com.dallavan.match.common.room;

/** Hands KeyboardPopupWindow's keyboard changes to its input panel. */
public final class KeyboardPopupListener implements KeyboardListener {
    public final UserInfoUtils panel;

    public KeyboardPopupListener(UserInfoUtils panel) {
        this.panel = panel;
    }
}
