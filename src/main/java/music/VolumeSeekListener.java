/*
 * Drives the voice engine's audio mixing volume live as the seek bar moves, and saves the bar
 * value under song_voice when a touch ends.
 */
package music;

import android.widget.SeekBar;

import com.app.activitylib.ActivityPreferences;

import io.agora.rtc2.RtcEngine;

import app.agora.VoiceEngine;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public VolumeSeekListener() {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RtcEngine rtcEngine = VoiceEngine.instance().engine;
        if (rtcEngine != null) {
            rtcEngine.adjustAudioMixingVolume(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The value is saved once on release rather than on every progress step.
        ActivityPreferences.InstanceHolder.instance.putPreference("song_voice", seekBar.getProgress());
    }
}
