/*
 * Keeps room-side state: it builds the activity menu shown to the user, drives the lucky-wheel
 * view from game status updates, and runs a music playlist mixed into the call audio.
 * buildActivityList rebuilds the three menu lists from the user's role and the apply, calculator,
 * game-PK and unread-message state. Playback runs through playSong, togglePlay, pauseSongs and
 * stopPlayback, which share songList and its isPlay and isCurrentSong flags. playSong saves the
 * list as JSON under "select_song_list", and showMusicPanel restores it when the list is empty.
 */
package com.app.activitylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.app.activitylib.calculate.SwitchAo;
import com.app.activitylib.coins.LuckyCoinsDialog;
import com.app.activitylib.coins.LuckyCoinsRewardDialog;
import com.app.activitylib.game.IGameManager;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.app.activitylib.music.bean.NativeSong;
import com.app.activitylib.music.ui.MusicListActivity;
import com.dallavan.match.common.room.TipsDialog;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import api.ApiProvider;
import app.logproducer.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import listener.LuckyFloatController;
import luckygame.LuckyGameUtils;
import d2.FloatMusicControl;
import music.MusicPopupWindow;
import app.network.BaseCallProxy;
import room.RoomInfo;
import locator.ServiceLocator;
import app.image.ThreadUtils;
import app.agora.VoiceEngine;

/**
 * Single shared instance through Holder. It holds the room's activity menu lists, the
 * lucky wheel helper and the music playlist with its playback flags.
 */
public final class AppActivityManager {
    /**
     * Only read by submitSwitch's success callback, which dereferences it for roomId.
     */
    public RoomInfo roomInfo;
    public FloatMusicControl musicFloatController;
    public String lastGameName;
    public UpdateGameAo gameUpdate;
    /**
     * Combined menu: primary entries, then secondary ones, then game entries; copy-on-write lists
     * let readers iterate while buildActivityList clears and refills them.
     */
    public CopyOnWriteArrayList<ActivityBean> activityList = new CopyOnWriteArrayList<>();
    /**
     * Set true by playSong and reset to false by stopPlayback.
     */
    public boolean paused;
    /**
     * Set true by stopPlayback; cleared when showMusicPanel or playSong assigns the popup's index.
     */
    public boolean dismissed;

    public CopyOnWriteArrayList<ActivityBean> primaryActivities = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ActivityBean> secondaryActivities = new CopyOnWriteArrayList<>();
    /**
     * The value 1 adds the applicant entry for roles 2 and 3; it must not be null, because
     * comparing it with 1 unboxes it.
     */
    public Integer applyStatus = 0;
    /**
     * 0 selects the closed calculator icon, any other value the open one.
     */
    public int calculatorStatus = 0;
    /**
     * Non-zero switches the applicant entry to its has-applicants icon.
     */
    public int applyCount = 0;
    public boolean gamePkOpen = false;

    /**
     * Raw list of NativeSong entries; positions here are what musicPopup.index refers to.
     */
    public ArrayList songList = new ArrayList();
    public MusicPopupWindow musicPopup;
    public ManagerRef managerRef;
    /**
     * When true, togglePlay restarts the song through playSong; when false it only resumes the
     * paused mixing. stopPlayback sets it back to true.
     */
    public boolean autoPlay = true;
    /** Whether the room was left; set by the room screens. */
    public boolean roomExited;

    /**
     * Nested holder class: INSTANCE is created the first time Holder is touched; playSong and
     * showMusicPanel write playback flags through it.
     */
    public static final class Holder {
        public static final AppActivityManager INSTANCE = new AppActivityManager();
    }

    public AppActivityManager() {
    }

    /**
     * Sends the switch settings wrapped in a BusinessAo to updateSwitch and shows an error as a
     * toast with the server message. The success callback reads roomInfo.roomId, so roomInfo must
     * be set before calling.
     */
    public final void submitSwitch(SwitchAo business) {
        RetrofitCallback emptyCallback = new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object data) {
                HashMap parameters = new HashMap();
                parameters.put("roomid", AppActivityManager.this.roomInfo.roomId);
            }
        };
        RetrofitCallback callBack = emptyCallback;
        BusinessAo params = new BusinessAo<>();
        params.business = business;
        BaseCallProxy.RequestBuilder builder = BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().updateSwitch(params), callBack);
        builder.execute();
    }

    /**
     * Rebuilds the menu from scratch, clearing all three lists first, so repeated calls never
     * duplicate entries. roleType 2 or 3 adds management entries; every role gets photo and
     * message, plus room call when the level check passes. Example: a role-1 user at or above the
     * level limit gets photo, room call and message, then the game activities whose category is
     * not 1. roleType must be non-null, since intValue() is called on it.
     */
    public final void buildActivityList(RoomInfo info) {
        Context context = AppContextHolder.context;
        primaryActivities.clear();
        secondaryActivities.clear();
        activityList.clear();
        if (info.roleType.intValue() == 2 || info.roleType.intValue() == 3) {
            if (applyStatus == 1) {
                ActivityBean applyBean = new ActivityBean();
                applyBean.setCategory(11);
                applyBean.setName(context.getString(R.string.str_applyer));
                applyBean.setImageResource(applyCount != 0 ? R.drawable.ic_active_has_apply : R.drawable.ic_active_apply);
                primaryActivities.add(applyBean);
            }
            ActivityBean cleanBean = new ActivityBean();
            cleanBean.setCategory(12);
            cleanBean.setName(context.getString(R.string.str_clean));
            cleanBean.setImageResource(R.drawable.ic_active_clean);
            primaryActivities.add(cleanBean);
            ActivityBean publicMsgBean = new ActivityBean();
            publicMsgBean.setCategory(13);
            publicMsgBean.setName(context.getString(R.string.str_public_msg));
            // A public-message state of 0 shows the "on" icon, anything else the "off" icon.
            publicMsgBean.setImageResource(ServiceLocator.get(RoomService.class).getRoomPublicMsgState() == 0 ? R.drawable.ic_active_public_msg_on : R.drawable.ic_active_public_msg_off);
            primaryActivities.add(publicMsgBean);
        }
        if (info.roleType.intValue() == 2 || info.roleType.intValue() == 3) {
            ActivityBean musicBean = new ActivityBean();
            musicBean.setCategory(2);
            musicBean.setName(context.getString(R.string.music_title));
            musicBean.setImageResource(R.drawable.activity_music);
            primaryActivities.add(musicBean);
        }
        ActivityBean photoBean = new ActivityBean();
        photoBean.setCategory(3);
        photoBean.setName(context.getString(R.string.photo_title));
        photoBean.setImageResource(R.drawable.activity_photo);
        primaryActivities.add(photoBean);

        if (info.roleType.intValue() == 2 || info.roleType.intValue() == 3) {
            // Room PK is offered only to role 2, not role 3.
            if (info.roleType.intValue() == 2) {
                ActivityBean roomPkBean = new ActivityBean();
                roomPkBean.setCategory(14);
                roomPkBean.setName(context.getResources().getString(R.string.str_room_pk));
                roomPkBean.setImageResource(R.drawable.room_pk_icon_new);
                secondaryActivities.add(roomPkBean);
            }
            // The battle entry is hidden in rooms of type 3.
            if (info.roomType != 3) {
                ActivityBean battleBean = new ActivityBean();
                battleBean.setCategory(7);
                battleBean.setName(context.getString(R.string.str_battle));
                battleBean.setImageResource(R.drawable.activity_pk);
                secondaryActivities.add(battleBean);
            }

            ActivityBean calculatorBean = new ActivityBean();
            calculatorBean.setCategory(9);
            calculatorBean.setName(context.getString(R.string.str_calculator));
            calculatorBean.setImageResource(calculatorStatus == 0 ? R.drawable.room_calculate_close : R.drawable.room_calculate_open);
            secondaryActivities.add(calculatorBean);
            ActivityBean gamePkBean = new ActivityBean();
            gamePkBean.setCategory(16);
            gamePkBean.setName(context.getString(R.string.str_game_pk));
            gamePkBean.setImageResource(gamePkOpen ? R.drawable.ic_room_game_pk_open : R.drawable.ic_room_game_pk);
            secondaryActivities.add(gamePkBean);
        }
        // The limit stays 5 when the config lookup throws or its value doesn't parse as an int;
        // e.g. "10" raises it to level 10, while "abc" leaves it at 5.
        int randLimit = 5;
        try {
            String initLevel = ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("anchor_set_accept_level");
            randLimit = Integer.parseInt(initLevel);
        } catch (Exception e) {
        }
        // The room call entry appears only when both SessionAndViewUtils checks pass, with randLimit as the lower
        // bound for getUserLevel().
        if (SessionAndViewUtils.getUserLevel() >= randLimit && SessionAndViewUtils.isNotRestrictedAccess()) {
            ActivityBean roomCallBean = new ActivityBean();
            roomCallBean.setCategory(1000);
            roomCallBean.setName(context.getString(R.string.str_room_call));
            // Room call state 0 shows the open icon, any other value the closed one.
            if (UserGlobals.roomCallState == 0) {
                roomCallBean.setImageResource(R.drawable.iv_room_call_open);
            } else {
                roomCallBean.setImageResource(R.drawable.iv_room_call_close);
            }
            primaryActivities.add(roomCallBean);
        }
        ActivityBean messageBean = new ActivityBean();
        messageBean.setCategory(996);
        messageBean.setName(context.getString(R.string.str_message));
        // A positive unread count switches to the red-dot icon; zero or negative shows the plain
        // one.
        if (UserGlobals.imUnreadCount <= 0) {
            messageBean.setImageResource(R.drawable.iv_message_white_1);
        } else {
            messageBean.setImageResource(R.drawable.iv_message_white_red);
        }
        primaryActivities.add(messageBean);
        if (info.roleType.intValue() == 2 || info.roleType.intValue() == 3) {
            ActivityBean inviteBean = new ActivityBean();
            inviteBean.setCategory(10);
            inviteBean.setName(context.getString(R.string.str_invite));
            inviteBean.setImageResource(R.drawable.ic_active_invite);
            primaryActivities.add(inviteBean);
        }
        activityList.addAll(primaryActivities);
        activityList.addAll(secondaryActivities);
        // The game list is cast to ArrayList; entries of category 1 are kept only for roles 2 and
        // 3, all others for every role.
        ArrayList lists = (ArrayList) IGameManager.instance.getGameActivities();
        for (ActivityBean activity : (ArrayList<ActivityBean>) lists) {
            if (activity.getCategory() == 1) {
                if (info.roleType.intValue() == 2 || info.roleType.intValue() == 3) {
                    activityList.add(activity);
                }
            } else {
                activityList.add(activity);
            }
        }
    }

    /**
     * When null, handleGameStatus ignores updates and getGameInfo returns null.
     */
    public LuckyViewHelper luckyHelper;
    public LuckyCoinsDialog coinsDialog;
    public LuckyCoinsDialog coinsManager;
    public LuckyCoinsRewardDialog rewardDialog;

    /**
     * Applies a game update under this object's lock. A null bean or a missing luckyHelper is
     * ignored. Otherwise the info is copied into the helper, and the status picks the action: 0
     * shows the wheel, 1 shows it and spins after a delay, 2 hides it and ends the game, 3 shows
     * the close dialog and then hides it. Any other status only applies the info.
     */
    public final void handleGameStatus(Context context, UpdateGameInfoBean bean) {
        synchronized (this) {
            if (bean == null) {
                return;
            }
            LuckyViewHelper lvh = this.luckyHelper;
            if (lvh != null) {
                LuckyGameUtils.applyGameInfo(lvh, bean);

                switch (bean.getStatus()) {
                    case 0:
                        this.luckyHelper.showLuckyWheel(context);
                        break;
                    case 1: {
                        int outPosition = bean.getCurrentOutPosition();
                        // -1 leaves the info applied but shows and spins nothing.
                        if (outPosition == -1) {
                            return;
                        }
                        List<UpdateGameInfoBean.PlayerInfoBean> players = bean.getPlayerInfo();
                        if (players != null) {
                            // An out position past size - 2 is rejected; e.g. with 5 players,
                            // positions 0 to 3 pass and 4 returns. A null player list skips this
                            // check.
                            if ((players.size() - 2) < outPosition) {
                                return;
                            }
                        }
                        this.luckyHelper.showLuckyWheel(context);

                        // Runs later on the main thread and reads the helper's fields at that
                        // time; if release() has run meanwhile, closeButton and updateGameInfo are
                        // null and it does nothing.
                        Runnable task = new Runnable() {
                            @Override
                            public final void run() {
                                LuckyViewHelper helper = luckyHelper;
                                ImageView closeButton = helper.closeButton;
                                if (closeButton != null) {
                                    closeButton.setVisibility(View.INVISIBLE);
                                }
                                if (helper.updateGameInfo != null) {
                                    LuckyFloatController cb = helper.callback;
                                    if (cb != null) {
                                        cb.controlFloatLucky(helper.container, 3);
                                    }
                                    // Out position 0 starts the draw; any other position spins the
                                    // wheel.
                                    if (helper.updateGameInfo.getCurrentOutPosition() == 0) {
                                        helper.wheelView.startDraw();
                                    } else {
                                        helper.wheelView.spin();
                                    }
                                }
                            }
                        };
                        // The delay is never below 500 ms: a delayTime of 200 waits 500, one of
                        // 1200 waits 1200.
                        ThreadUtils.runOnMainDelayed(task, Math.max(bean.getDelayTime(), 500L));
                        break;
                    }
                    case 2: {
                        LuckyViewHelper helper = this.luckyHelper;
                        if (helper != null) {
                            helper.hideLucky();
                        }

                        LuckyViewHelper gameHelper2 = this.luckyHelper;
                        if (gameHelper2 != null) {
                            LuckyFloatController cb = gameHelper2.callback;
                            if (cb != null) {
                                cb.endGame();
                            }
                        }

                    }
                    break;
                    case 3: {
                        // The dialog is shown before the wheel is hidden; showGameCloseDialog
                        // itself skips user type 3.
                        this.showGameCloseDialog(context, bean);
                        LuckyViewHelper helper = this.luckyHelper;
                        if (helper != null) {
                            helper.hideLucky();
                        }
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Without a popup, showMusicPanel builds one and calls back here only for a non-empty
     * playlist, so this doesn't recurse. Gravity 80 is Gravity.BOTTOM, placing the popup at the
     * bottom of the activity's decor view.
     */
    public final void showMusicPopup(Activity activity) {
        if (musicPopup == null) {
            showMusicPanel(activity);
            return;
        }

        musicPopup.showAtLocation(activity.getWindow().getDecorView(), 80, 0, 0);
    }


    /**
     * User type 3 gets no dialog. The text depends on chip type, with the chip price formatted
     * into the paid message. The builder is marked not cancelable, and its confirm button closes
     * it through DismissClickListener.
     */
    public final void showGameCloseDialog(Context context, UpdateGameInfoBean gameInfo) {
        String tips;
        if (gameInfo.getUserType() == 3) {
            return;
        }
        if (gameInfo.getChipType() == 0) {//免费
            tips = context.getString(R.string.lucky_wheel_close_free);
        } else {
            tips = context.getString(R.string.lucky_wheel_close, gameInfo.getChipPrice());
        }

        String title = context.getString(R.string.lucky_wheel_tips_title);
        TipsDialog.Builder
                builder = new TipsDialog.Builder(context);
        builder.title = title;
        builder.content = tips;
        builder.cancelable = false;
        String ok = context.getString(R.string.lucky_wheel_ok);
        DismissClickListener listener = new DismissClickListener();
        builder.confirmText = ok;
        builder.confirmListener = listener;
        builder.create().show();
    }

    /**
     * Returns the first entry flagged isCurrentSong, else the first entry, else null for an empty
     * list; e.g. with [A, B*, C] it returns B, and with no flag it returns A.
     */
    public final NativeSong getCurrentSong() {
        NativeSong current;
        if (this.songList.size() > 0) {
            Iterator iterator = songList.iterator();

            while (iterator.hasNext()) {
                NativeSong info = (NativeSong) iterator.next();
                if (info.isCurrentSong) {
                    return info;
                }
            }

            current = (NativeSong) this.songList.get(0);
        } else {
            current = null;
        }

        return current;
    }

    public final UpdateGameInfoBean getGameInfo() {

        return this.luckyHelper != null ? this.luckyHelper.updateGameInfo : null;
    }

    /**
     * Passes 5 and the container to the lucky helper's float controller, then drops the helper's
     * view and game references while keeping the helper itself. It also dismisses and forgets the
     * music popup and coins dialog. Audio mixing keeps running; stopPlayback stops it.
     */
    public final void release() {
        LuckyViewHelper helper = this.luckyHelper;
        if (helper != null) {
            LuckyFloatController cb = helper.callback;
            if (cb != null) {
                cb.controlFloatLucky(helper.container, 5);
            }
            helper.updateGameInfo = null;
            helper.wheelView = null;
            helper.container = null;
            helper.rootView = null;
            helper.closeButton = null;
        }
        PopupWindow popup = this.musicPopup;
        if (popup != null) {
            popup.dismiss();
        }
        this.musicPopup = null;

        Dialog dialog = this.coinsDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.coinsDialog = null;
        }
    }

    /**
     * Stops mixing and resets the flags so the next togglePlay restarts through playSong; the
     * popup is dismissed and the float music control is passed 5.
     */
    public final void stopPlayback() {
        VoiceEngine.getInstance().stopMixing();
        this.dismissed = true;
        this.autoPlay = true;
        this.paused = false;
        PopupWindow popup = this.musicPopup;
        if (popup != null) {
            popup.dismiss();
            this.musicPopup = null;
        }

        FloatMusicControl mf = this.musicFloatController;
        if (mf != null) {
            mf.controlFloatMusic(5);
        }
    }

    public final void showMusicPanel(Context context) {
        // Restores the saved playlist the first time the panel opens
        if (this.songList.size() == 0) {
            String data;
            // A failure reading the value, for example a non-string stored under the key, is
            // logged and leaves data null.
            try {
                data = (String) ActivityPreferences.InstanceHolder.instance.getPreference("select_song_list", "");
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            List list = AppHelpers.listFromJson(data, NativeSong.class);
            if (list != null) {
                ArrayList savedSongs = (ArrayList) list;
                if (savedSongs.size() > 0) {
                    for (NativeSong it : (ArrayList<NativeSong>) savedSongs) {
                        // contains uses NativeSong.equals, so saved duplicates are added once.
                        if (!this.songList.contains(it)) {
                            this.songList.add(it);
                        }
                    }

                    // Nothing is playing right after a restore, so every isPlay flag is cleared
                    // while isCurrentSong is kept.
                    for (NativeSong song : (ArrayList<NativeSong>) this.songList) {
                        if (song != null) {
                            song.isPlay = false;
                        }
                    }
                }
            }
        }

        // Created once and kept afterwards.
        if (this.managerRef == null) {
            this.managerRef = new ManagerRef(this);
        }

        if (this.musicPopup == null) {
            this.musicPopup = new MusicPopupWindow(context);
        }

        // Re-wired on every call so the popup uses the current float controller.
        this.musicPopup.listener = this.musicFloatController;
        if (this.songList.size() > 0) {
            this.musicPopup.setPlaylist(songList, null);
            // getCurrentSong is non-null here because the list is non-empty; its position becomes
            // the popup's index.
            NativeSong song = this.getCurrentSong();
            for (int i = 0; i < this.songList.size(); i++) {
                if (song.equals(this.songList.get(i))) {
                    this.musicPopup.index = i;
                    Holder.INSTANCE.dismissed = false;
                    break;
                }
            }
            // context must be an Activity, since it is cast for showMusicPopup.
            this.showMusicPopup((Activity) context);
            return;
        }
        // An empty playlist opens the song list screen instead of the popup.
        context.startActivity(new Intent(context, MusicListActivity.class));
    }

    /**
     * Pauses mixing when the engine exists and clears every isPlay flag; isCurrentSong stays, so
     * getCurrentSong and a later resume still find the song.
     */
    public final void pauseSongs() {
        RtcEngine rtc = VoiceEngine.getInstance().engine;
        if (rtc != null) {
            rtc.pauseAudioMixing();
        }

        Iterator iterator = this.songList.iterator();

        while (iterator.hasNext()) {
            NativeSong song = (NativeSong) iterator.next();
            song.isPlay = false;
        }
    }

    public final void togglePlay(NativeSong song) {
        if (this.autoPlay) {
            playSong(song);
        } else {
            RtcEngine rtc = VoiceEngine.getInstance().engine;
            if (rtc != null) {
                rtc.resumeAudioMixing();
            }

            Iterator iterator = this.songList.iterator();

            while (iterator.hasNext()) {
                NativeSong item = (NativeSong) iterator.next();
                item.isPlay = false;
            }

            // Only isPlay changes on resume; the current-song flags and the saved list are left as
            // they were.
            song.isPlay = true;
        }
    }

    /**
     * Null is ignored. Mixing starts only when audio mixing isn't disabled and the engine exists,
     * but the flags, saved list, event and popup refresh happen either way.
     */
    public final void playSong(NativeSong song) {
        if (song == null) {
            return;
        }
        VoiceEngine vengine = VoiceEngine.getInstance();
        String path = song.path;
        if (!UserGlobals.audioMixingDisabled) {
            RtcEngine rtc = vengine.engine;
            if (rtc != null) {
                rtc.setDefaultAudioRoutetoSpeakerphone(true);
                vengine.engine.startAudioMixing(path, false, 1, 1);
            }
        }

        NativeSong song2;
        int i;
        int count;

        i = 0;

        // Clears both flags on every entry and points the popup's index at the entry equal to
        // song. The flags are then set on the passed object, so it should be the list's own
        // element for the saved JSON to mark it current.
        for (count = this.songList.size(); i < count; ++i) {
            song2 = (NativeSong) this.songList.get(i);
            song2.isPlay = false;
            song2.isCurrentSong = false;
            if (song2.equals(song)) {
                MusicPopupWindow popup = this.musicPopup;
                if (popup != null) {
                    popup.index = i;
                    Holder.INSTANCE.dismissed = false;
                }
            }
        }

        song.isPlay = true;
        song.isCurrentSong = true;
        // Saved after the flags are set, so showMusicPanel's restore and getCurrentSong find this
        // song as current.
        ActivityPreferences.InstanceHolder.instance.putPreference("select_song_list", AppHelpers.toJson(this.songList));
        new Gson().toJson(song);
        EventBusBaseData data = new EventBusBaseData();
        // Posted on the default EventBus with key "MusicChange" after the list is saved.
        data.KEY = "MusicChange";
        EventBus.getDefault().post(data);

        // Written on the shared instance; stopPlayback resets it to false.
        Holder.INSTANCE.paused = true;
        MusicPopupWindow popup = this.musicPopup;
        if (popup != null) {
            popup.refreshView();
        }
    }
}
