/*
 * Bottom popup that controls background music: it shows the current song title and play state,
 * toggles a play mode, steps through a playlist by index and maps a seek bar to the voice engine's
 * audio mixing volume. Mode and volume persist in ActivityPreferences under song_mode and
 * song_voice. Playback goes through the AppActivityManager singleton, and the optional
 * FloatMusicControl listener gets code 1 on show, 2 on dismiss, 3 or 4 on play-state changes and 5
 * on stop. setPlaylist must run before playNext or playCurrent, since both read songs.
 */
package music;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.music.bean.NativeSong;
import com.app.activitylib.music.ui.MusicListActivity;
import com.dallavan.match.common.user.UserGlobals;

import d2.FloatMusicControl;

import io.agora.rtc2.RtcEngine;

import java.util.List;

import app.agora.AgoraEventDispatcher;
import app.agora.VoiceEngine;

public final class MusicPopupWindow
extends PopupWindow
implements View.OnClickListener {
public static final String TAG = MusicPopupWindow.class.getSimpleName();
public Context context;
public int index;
public FloatMusicControl listener;
public ImageView modeView;
public int playMode;
public ImageView playView;
public List<NativeSong> songs;
public TextView titleView;

public MusicPopupWindow(Context context) {
super(context);
this.context = context;
View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_activity_music, null);
dialogView.measure(0, 0);
this.setContentView(dialogView);
// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
this.setWidth(-1);
this.setHeight(-2);
this.setAnimationStyle(R.style.tamipro_bottom_alpha_pop);
this.setBackgroundDrawable(new ColorDrawable());
this.setFocusable(true);
this.setOutsideTouchable(true);
this.setTouchable(true);
dialogView.findViewById(R.id.music_empty_view).setOnClickListener(new DismissClickListener(this));
ImageView closeView = (ImageView)dialogView.findViewById(R.id.music_pop_close);
ImageView scaleView = (ImageView)dialogView.findViewById(R.id.music_pop_scale);
this.titleView = (TextView)dialogView.findViewById(R.id.music_pop_song_title);
ImageView nativeView = (ImageView)dialogView.findViewById(R.id.music_pop_native);
this.titleView.setSelected(true);
this.modeView = (ImageView)dialogView.findViewById(R.id.music_pop_mode);
ImageView nextView = (ImageView)dialogView.findViewById(R.id.music_pop_next);
this.playView = (ImageView)dialogView.findViewById(R.id.music_pop_play);
SeekBar seekBar = (SeekBar)dialogView.findViewById(R.id.music_pop_seekbar);
nativeView.setOnClickListener(this);
nextView.setOnClickListener(this);
this.modeView.setOnClickListener(this);
this.playView.setOnClickListener(this);
this.setOnDismissListener(new PopupDismissListener(this));
ActivityPreferences preferences = ActivityPreferences.InstanceHolder.instance;
// A stored value that is not an Integer leaves playMode at its default 0. Modes other than 0 and 1
// get no icon update.
Object savedMode = preferences.getPreference("song_mode", 0);
if (savedMode instanceof Integer) {
this.playMode = (Integer)savedMode;
}
int mode = this.playMode;
if (mode == 0) {
this.modeView.setImageResource(R.drawable.music_loop_icon);
} else if (mode == 1) {
this.modeView.setImageResource(R.drawable.music_repeat_icon);
}
VoiceEngine voiceEngine = VoiceEngine.instance();
PopupCallback popupCallback = new PopupCallback(this);
// Installs the popup's callback only when config exists; the assignment replaces any earlier
// listener.
AgoraEventDispatcher eventDispatcher = voiceEngine.config;
if (eventDispatcher != null) {
eventDispatcher.listener = popupCallback;
}
if (seekBar != null) {
seekBar.setMax(100);
Object savedVolume = preferences.getPreference("song_voice", 0);
int progress = 0;
if (savedVolume instanceof Integer) {
progress = (Integer)savedVolume;
}
// no stored volume: start at half
if (progress == 0) {
progress = 50;
}
seekBar.setProgress(progress);
// The engine is set to the same value at once, so the bar and the mixer start in step. This is
// skipped when no engine exists.
RtcEngine rtcEngine = VoiceEngine.instance().engine;
if (rtcEngine != null) {
rtcEngine.adjustAudioMixingVolume(progress);
}
seekBar.setOnSeekBarChangeListener(new VolumeSeekListener());
}
closeView.setOnClickListener(this);
scaleView.setOnClickListener(this);
}

/**
 * Advances index by one and wraps to 0 after the last song; with 3 songs, index 2 goes to 0. A
 * negative index also resets to 0.
 */
public final void playNext() {
int next;
int current = this.index;
if (current < this.songs.size() - 1 && (next = this.index) >= 0) {
this.index = next + 1;
} else {
this.index = 0;
}
this.playCurrent();
}

/**
 * An index at or past the end of songs plays nothing.
 */
public final void playCurrent() {
int current = this.index;
if (current < this.songs.size()) {
NativeSong nativeSong = this.songs.get(current);
AppActivityManager.Holder.INSTANCE.playSong(nativeSong);
}
}

@Override
public final void showAtLocation(View view, int gravity, int x, int y) {
super.showAtLocation(view, gravity, x, y);
FloatMusicControl floatMusicControl = this.listener;
if (floatMusicControl != null) {
floatMusicControl.controlFloatMusic(1);
}
}

/**
 * songs is replaced even when the new list is empty. An empty list then stops everything, as the
 * close button does, and returns without refreshing. Otherwise the song at index (reset to 0 if
 * past the end) is replayed only when the given song is flagged as playing.
 */
public final void setPlaylist(List<NativeSong> list, NativeSong nativeSong) {
this.songs = list;
if (list.size() == 0) {
AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
manager.dismissed = true;
FloatMusicControl floatMusicControl = this.listener;
if (floatMusicControl != null) {
floatMusicControl.controlFloatMusic(5);
}
manager.stopPlayback();
return;
}
if (nativeSong != null && nativeSong.isPlay) {
if (this.index >= this.songs.size()) {
this.index = 0;
}
this.playCurrent();
}
this.refreshView();
}

public final void refreshView() {
ImageView playView = this.playView;
AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
// The stop icon shows while manager.paused is true, and the play icon otherwise. The title is left
// unchanged when there is no current song.
playView.setImageResource(manager.paused ? R.drawable.music_stop_icon : R.drawable.music_play_icon);
NativeSong currentSong = manager.getCurrentSong();
if (currentSong != null) {
this.titleView.setText(currentSong.song);
}
}

@Override
public final void onClick(View view) {
int id = view.getId();
if (id == R.id.music_pop_native) {
Context context = this.context;
int defaultCode = MusicListActivity.DEFAULT_CODE;
context.startActivity(new Intent(context, MusicListActivity.class));
} else if (id == R.id.music_pop_next) {
UserGlobals.musicNextClicked = true;
this.playNext();
} else if (id == R.id.music_pop_mode) {
// Toggles mode between 0 and 1; any other mode keeps its value. The result is written back to
// preferences either way.
int mode = this.playMode;
if (mode == 0) {
this.modeView.setImageResource(R.drawable.music_repeat_icon);
this.playMode = 1;
} else if (mode == 1) {
this.modeView.setImageResource(R.drawable.music_loop_icon);
this.playMode = 0;
}
ActivityPreferences.InstanceHolder.instance.putPreference("song_mode", this.playMode);
} else if (id == R.id.music_pop_play) {
AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
// Checked in order: paused leads to pauseSongs; otherwise flagR replays the current song and is
// cleared, so it applies to one click only; otherwise togglePlay is called.
if (manager.paused) {
manager.pauseSongs();
} else if (UserGlobals.flagR) {
manager.playSong(manager.getCurrentSong());
UserGlobals.flagR = false;
} else {
manager.togglePlay(manager.getCurrentSong());
}
} else if (id == R.id.music_pop_close) {
// dismiss fires PopupDismissListener first (code 2), then the manager is marked dismissed, code 5
// is sent and playback stops.
this.dismiss();
AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
manager.dismissed = true;
FloatMusicControl floatMusicControl = this.listener;
if (floatMusicControl != null) {
floatMusicControl.controlFloatMusic(5);
}
manager.stopPlayback();
} else if (id == R.id.music_pop_scale) {
// Only hides the popup: playback continues and only code 2 reaches the listener.
this.dismiss();
}
}
}
