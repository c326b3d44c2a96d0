/*
 * Agora event listener holding the MusicPopupWindow that PlayStateUpdater reads through it.
 */
package music;

import app.agora.AgoraEventHandlerListener;

public final class PopupCallback implements AgoraEventHandlerListener {
    public final MusicPopupWindow popup;

    public PopupCallback(MusicPopupWindow popupWindow) {
        this.popup = popupWindow;
    }
}
