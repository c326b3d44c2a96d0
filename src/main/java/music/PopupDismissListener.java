/*
 * Dismiss listener installed by MusicPopupWindow's constructor. On each dismissal it sends code 2
 * to the popup's FloatMusicControl listener, if one is set at that moment.
 */
package music;

import android.widget.PopupWindow;

import d2.FloatMusicControl;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MusicPopupWindow popup;

    public PopupDismissListener(MusicPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public final void onDismiss() {
        FloatMusicControl floatMusicControl;
        floatMusicControl = this.popup.listener;
        if (floatMusicControl != null) {
            floatMusicControl.controlFloatMusic(2);
        }
    }
}
