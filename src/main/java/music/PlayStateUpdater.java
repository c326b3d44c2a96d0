/*
 * Applies a play-state change to the popup. It sends code 3 when playing or 4 otherwise to the
 * float listener, may move on to another track by play mode, and then refreshes the popup view.
 */
package music;

import d2.FloatMusicControl;

public final class PlayStateUpdater implements Runnable {
    public final PopupCallback holder;
    public final boolean advance;
    public final boolean playing;

    public PlayStateUpdater(PopupCallback popupCallback, boolean isPlaying, boolean shouldAdvance) {
        this.holder = popupCallback;
        this.playing = isPlaying;
        this.advance = shouldAdvance;
    }

    @Override
    public final void run() {
        FloatMusicControl floatMusicControl;
        floatMusicControl = this.holder.popup.listener;
        if (floatMusicControl != null) {
            floatMusicControl.controlFloatMusic(this.playing ? 3 : 4);
        }
        // Mode 0 advances with wrap-around and mode 1 replays the current index; any other mode
        // does not change the track.
        if (this.advance) {
            MusicPopupWindow popup = this.holder.popup;
            int playMode = popup.playMode;
            if (playMode == 0) {
                popup.playNext();
            } else if (playMode == 1) {
                popup.playCurrent();
            }
        }
        this.holder.popup.refreshView();
    }
}
