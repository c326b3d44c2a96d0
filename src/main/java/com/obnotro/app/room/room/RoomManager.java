/*
 * Runs a single, process-wide session for the user's stay in a voice room: entering, leaving, a
 * loading overlay, and lookups over the cached room state. Every entry path builds a RoomAo
 * holding roomId, streamType, a cname of the form roomId_streamType and the user's ids. Each path
 * ends in one of two synchronized enterRoom methods, which the volatile isEnter flag guards
 * against overlapping requests. Those methods leave any different previous room, ask RoomModel to
 * enter, store the returned RoomBean in roomData and start LiveRoomActivity. exitRoom shuts down
 * the voice engine, the voice service and the server session. Member, gift and theme lookups read
 * roomData and gift lists that RoomGuideStore holds as JSON.
 */
package com.obnotro.app.room.room;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CurrentRoom;

import com.app.activitylib.AppActivityManager;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.EntryRoomLimitBean;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.RoleAEntryRoomConfigBean;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.activity.IActivityService;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.applyer.ApplyerBean;
import com.obnotro.app.room.room.applyer.ApplyerProxy;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.utils.GiftUtils;
import com.obnotro.app.room.widget.dialog.RichLevelCreateRoomDialog;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import media.svga.SvgaLoader;

import okio.AppUtils;

import app.image.ThreadUtils;

import app.agora.VoiceEngine;

import broadcast.LocalBroadcast;

import locator.ServiceLocator;

import app.storage.RoomGuideStore;

import org.greenrobot.eventbus.EventBus;

import app.logproducer.AppContextHolder;

public class RoomManager {
    /**
     * roomData is the state of the current room that every method here shares. It is only assigned
     * at this declaration, and leaveRoom clears it with destroy() instead of replacing it.
     */
    private RoomData roomData = new RoomData();
    /**
     * lastClickTime is static, so every caller of isFastDoubleClick shares one timestamp. A tap on
     * one control inside the window therefore blocks a tap on any other.
     */
    private static long lastClickTime;
    /**
     * enterRoomTime is stamped only when an entry succeeds. leaveRoom and exitRoom use it to work
     * out the Total_time value.
     */
    private long enterRoomTime;
    /**
     * When this is 1, entry requests set expectType to 3, and certain entry errors jump to the
     * next room from RoomService instead of showing a message.
     */
    private int enterRoomFromPos;
    /**
     * isEnter is set inside the synchronized enterRoom methods but cleared from network callbacks
     * that run outside that lock. It is volatile so those resets are seen by the next caller.
     */
    private volatile boolean isEnter = false;
    public Integer takeMicMode = 0;

    private RoomManager() {
    }

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe without locking.
     */
    public static RoomManager getInstance() {
        return RoomManagerHolder.INSTANCE;
    }

    public static class RoomManagerHolder {
        private static final RoomManager INSTANCE = new RoomManager();

        private RoomManagerHolder() {
        }
    }

    // 防重复提交
    public static boolean isFastDoubleClick(int delayTime) {
        // Example with delayTime 500 and lastClickTime 1000: a tap at 1300 gives a delta of 300,
        // which returns true and leaves lastClickTime at 1000. A tap at 1600 gives 600, which
        // returns false and moves lastClickTime to 1600. Blocked taps never refresh the timestamp.
        long time = System.currentTimeMillis();
        long timeDelta = time - lastClickTime;
        // Math.abs makes a clock that jumped backwards by less than delayTime also count as a
        // double click.
        if (Math.abs(timeDelta) < delayTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Callers abort when this returns true. It is the negation of SessionAndViewUtils.isLoggedIn.
     */
    private static boolean checkLogin(Context context) {
        return !SessionAndViewUtils.isLoggedIn(context);
    }

    /**
     * Builds a map of room owner, room id, gender and elapsed time from roomData without a null
     * check on getRoomBean(). It tears down the voice connection only when the requested room
     * differs from the one roomData holds, so re-entering the same room keeps audio and playback
     * running.
     */
    private void leaveRoom(Context mContext, RoomAo roomAo) {
        HashMap<String, Object> object = new HashMap<>(4);
        object.put("Room_owner_id", roomData.getRoomBean().userId);
        object.put("Room_id", roomData.getRoomBean().roomId);
        object.put("Gender", getUserInfo().gender == 0 ? "female" : "male");
        // Example: 3,600,000 ms elapsed becomes 3600 after /1000, 60 after /60 and 2.5 after /24,
        // formatted as "2.50000000".
        object.put("Total_time",
                String.format("%.8f",
                        (System.currentTimeMillis() - enterRoomTime) / 1000.0 / 60.0 / 24.0));
        if (!TextUtils.equals(roomData.getRoomAo().roomId, roomAo.roomId)) {
            // The order is: set role 1 and mute local audio, leave the voice channel, destroy()
            // the shared room state, then stop playback.
            VoiceEngine.getInstance().setRole(1);
            VoiceEngine.getInstance().muteLocalAudio(true);
            VoiceEngine.getInstance().leaveRoom();
            roomData.destroy();
            AppActivityManager.Holder.INSTANCE.stopPlayback();
        }
    }

    /**
     * Fetches gifts again only when the cached JSON is empty or the literal text "null". Non-empty
     * JSON that parses to an empty list triggers no fetch.
     */
    private void reQueryGift(String json) {
        if (TextUtils.isEmpty(json) || TextUtils.equals("null", json)) {
            GiftUtils.queryTabGoods();
        }
    }

    //根据id获取成员 userGrade
    public int getUserGradeById(String id) {
        // This is a linear scan of the members in which the first matching userId wins. The method
        // returns -1 when no member matches.
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, id)) {
                    return item.userGrade;
                }
            }
        }
        return -1;
    }

    /**
     * Unlike the getters, this updates every member with a matching userId, not just the first.
     */
    public void setAnchorGradeById(String id, int anchorGrade) {
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, id)) {
                    item.anchorGrade = anchorGrade;
                }
            }
        }
    }

    //根据id获取成员主播等级
    public int getAnchorGradeById(String id) {
        // -1 here means no member matched. getUserNobleLevelById uses 0 for the same case.
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, id)) {
                    return item.anchorGrade;
                }
            }
        }
        return -1;
    }


    /**
     * The position stays set until the next call, so later entries that never call this still see
     * the old value.
     */
    public void setEnterRoomFromPos(int enterRoomFromPos) {
        this.enterRoomFromPos = enterRoomFromPos;
        AppHelpers.strippedDebugLog();
    }

    public int getEnterRoomFromPos() {
        return enterRoomFromPos;
    }

    /**
     * Dereferences the stored registration directly and returns "" only when its userInfo is null.
     */
    public static String getMyUserId() {
        UserInfoBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        if (bean != null) {
            return bean.userId;
        }
        return "";
    }
    /**
     * Builds a new MemberBean on every call from the stored profile. When userInfo is null, every
     * field keeps the MemberBean default.
     */
    public static MemberBean getUserInfo() {
        UserInfoBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        MemberBean memberBean = new MemberBean();
        if (bean != null) {
            memberBean.userId = bean.userId;
            memberBean.userName = bean.nickname;
            memberBean.avatarUrl = bean.headImg;
            memberBean.gender = bean.sex;
            memberBean.age = bean.getAge();
            memberBean.uid = bean.id;
        }
        return memberBean;
    }


    /**
     * Reports only failures, as toasts. A successful response is ignored.
     */
    public void checkMineRoomInfo(Context context) {
        if (checkLogin(context)) {
            return;
        }
        MemberAo ao = new MemberAo();
        // Reads userInfo.userId without a null check and relies on the login check above having
        // passed.
        ao.userId = SessionAndViewUtils.getRegisterBean(context).userInfo.userId;
        RoomCreateProxy.checkCreateRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                ToastUtils.showResToast(R.string.str_network_error);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showNotificationToast(context, msg);
            }

            @Override
            public void onSuccess(Map map) {
            }
        });
    }

    /**
     * Asks RoomCreateProxy.checkCreateRoom about the user. If the response carries a non-empty
     * cname, the user is sent into that room. Otherwise, including when the map is null,
     * RichLevelCreateRoomDialog is shown.
     */
    public void createRoom(Activity context) {
        if (checkLogin(context)) {
            return;
        }
        if (context instanceof BaseActivity && !context.isDestroyed() && !context.isFinishing()) {
            BaseActivity basePage = (BaseActivity) context;
        }
        MemberAo ao = new MemberAo();
        ao.userId = SessionAndViewUtils.getRegisterBean(context).userInfo.userId;
        RoomCreateProxy.checkCreateRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                ToastUtils.showResToast(R.string.str_network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (context instanceof BaseActivity && !context.isDestroyed() && !context.isFinishing()) {
                    BaseActivity basePage = (BaseActivity) context;
                }
            }

            @Override
            public void onSuccess(Map map) {
                if (map != null) {
                    String cname = (String) map.get("cname");
                    if (!TextUtils.isEmpty(cname)) {
                        // The cname is split on "_": "12345_2" gives roomId "12345" and streamType
                        // 2. A cname without a second part, or with a non-numeric one, throws. Any
                        // parts after the second are ignored.
                        String[] cnameParts = cname.split("_");
                        int streamType = Integer.parseInt(cnameParts[1]);
                        // The micro list size is fixed at 10 before entering, whereas entry
                        // through a RoomBean takes it from bean.roomMode.
                        getInstance().getRoomData().setIntMicroListSize(10);
                        // This overload passes roomId and streamType with an empty anchorId and no
                        // password, so the password dialog never appears.
                        enterRoom(context, cnameParts[0], streamType);
                        return;
                    }
                }

                new RichLevelCreateRoomDialog(context, false).show();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showNotificationToast(context, msg);
            }
        });
    }

    public void enterRoom(Activity mContext, String roomType, int number) {
        enterRoom(mContext, "", roomType, number, false);
    }

    public void enterRoom(Activity mContext, RoomBean bean) {
        // The micro list size must be set before entry so the room screen uses this room's mode.
        getInstance().getRoomData().setIntMicroListSize(bean.roomMode);
        enterRoom(mContext, bean.userId, bean.roomId, bean.streamType, bean.isNeedPwd());
    }

    public void enterRoom(Activity mContext, String anchorId, String roomId, int streamType, boolean isNeedPassword) {
        enterRoom(mContext, anchorId, roomId, streamType, isNeedPassword, null);
    }


    /**
     * Main entry path. It returns early for a dead activity or a logged-out user, runs the role A
     * level check, builds the RoomAo, then either prompts for a password or enters directly.
     * successrRunable is passed through to run after a successful entry.
     */
    public void enterRoom(Activity mContext, String anchorId, String roomId, int streamType,
                          boolean isNeedPassword, Runnable successrRunable) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (checkLogin(mContext)) {
            return;
        }

        // Applies only while UserGlobals.auditPassed is set and the current user is role A. The
        // user's level is compared with the richLevel from the remote config value
        // "role_a_entry_restrictions".
        if (UserGlobals.auditPassed && SessionAndViewUtils.getCurrentUser().isRoleA()) {
            RoleAEntryRoomConfigBean roleAEntryConfig = AppHelpers.roleAEntryRoomConfig;
            if (null == roleAEntryConfig) {
                // A parsed config is cached in AppHelpers.roleAEntryRoomConfig. A null parse result is not cached, so the
                // lookup repeats on the next entry.
                String jsonStr = AppConfigLookup.getConfigValue("role_a_entry_restrictions");
                if (jsonStr == null) {
                    // A missing config value becomes "". Gson returns null for empty input, so
                    // roleAEntryConfig stays null and the level check below is skipped.
                    jsonStr = "";
                }
                Gson gson = new Gson();
                roleAEntryConfig = gson.fromJson(jsonStr, RoleAEntryRoomConfigBean.class);
                AppHelpers.roleAEntryRoomConfig = roleAEntryConfig;
            }

            if (null != roleAEntryConfig) {
                // Example: level 3 against richLevel 5 reads the per-user record stored under
                // userId + "RESTRICTEDACCESSROOM". A level of 5 or more skips the record.
                int level = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.level;
                int richLevel = roleAEntryConfig.getRichLevel();

                if (level < richLevel) {
                    String jsonStr = RoomGuideStore.getString(AppContextHolder.context, SessionAndViewUtils.getCurrentUser().userId + "RESTRICTEDACCESSROOM",
                            "");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        EntryRoomLimitBean roomLimitBean = new Gson().fromJson(jsonStr, EntryRoomLimitBean.class);

                        boolean aDay = AppUtils.isSameDay(roomLimitBean.getToady(), System.currentTimeMillis());
                        if (aDay) {
                            if (!roomLimitBean.getRoomList().contains(roomId)) {
                                boolean canEnterRoom = roomLimitBean.canEnterRoom();
                            }
                        }
                    }
                }
            }
        }


        // The cname uses the same roomId_streamType format that createRoom splits: roomId "987"
        // with streamType 1 gives "987_1".
        RoomAo roomAo = new RoomAo();
        roomAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        roomAo.streamType = streamType;
        roomAo.roomId = roomId;
        roomAo.cname = roomId + "_" + streamType;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(mContext).userInfo.id;

        // The password prompt is skipped when the anchor is the current user, even if the room
        // needs a password.
        if (!TextUtils.equals(anchorId, SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId) && isNeedPassword) {
            RoomEnterPwdDialog dialog = new RoomEnterPwdDialog(mContext);
            dialog.setOnViewClickListener(new RoomEnterPwdDialog.OnViewClickListener() {
                @Override
                public void onViewClick(View view, String inputMsg) {
                    // Only the confirm view retries entry with the typed password. Any other view
                    // just closes the dialog.
                    if (view.getId() == R.id.tv_confirm) {
                        roomAo.password = inputMsg;
                        enterRoom(mContext, roomAo, successrRunable);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Finishing input does the same as pressing confirm, so both routes retry with the
            // same roomAo and successrRunable.
            dialog.setOnInputOk(new RoomEnterPwdDialog.OnInputListener() {
                @Override
                public void onInputOk(String inputMsg) {
                    roomAo.password = inputMsg;
                    enterRoom(mContext, roomAo, successrRunable);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            enterRoom(mContext, roomAo, successrRunable);
        }
    }


    /**
     * roomType is used as the roomId and number as the streamType. The password is set directly,
     * with no dialog.
     */
    public void enterRoom(Activity mContext, String roomType, int number, String password, Runnable successrRunable) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (checkLogin(mContext)) {
            return;
        }
        RoomAo roomAo = new RoomAo();
        roomAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        roomAo.streamType = number;
        roomAo.roomId = roomType;
        roomAo.cname = roomType + "_" + number;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(mContext).userInfo.id;
        roomAo.password = password;
        enterRoom(mContext, roomAo, successrRunable);
    }

    /**
     * synchronized together with isEnter makes a second call while a request is pending return
     * silently. isEnter is cleared in onSuccess, onError and onFinish, and in the catch when setup
     * throws.
     */
    public synchronized void enterRoom(Activity context, RoomAo roomAo, Runnable successrRunable) {
        if (isEnter) {
            return;
        }
        if (context == null) {
            return;
        }
        isEnter = true;
        try {
            // The previous, different room is left before the server confirms the new one. The
            // waiting overlay is then shown, and the request is sent last.
            leaveRoom(context, roomAo);
            addWaitingView(context);
            // expectType 3 is sent only when entry position 1 is set. The same position also
            // controls the jump to the next room in onError.
            if (RoomManager.getInstance().getEnterRoomFromPos() == 1) {
                roomAo.expectType = 3;
            }
            RoomModel.getInstance().enterRoom(roomAo, new RetrofitCallback<RoomBean>() {
                @Override
                public void onException(Throwable e) {
                    // On a transport exception, an EventBusBaseData carrying
                    // requestErrorFinishLive is posted to the default EventBus.
                    super.onException(e);
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.requestErrorFinishLive;
                    EventBus.getDefault().post(eventBusBaseData);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isEnter = false;
                    // The overlay is removed 1000 ms later on the main thread rather than as soon
                    // as the request finishes.
                    ThreadUtils.runOnMainDelayed(
                            () -> {
                                removeWaitingView(context);
                            }, 1000L);
                }

                @Override
                public void onSuccess(RoomBean roomBean) {
                    isEnter = false;
                    if (roomBean == null) {
                        return;
                    }
                    // Server values are copied into roomAo before it becomes the intent extra. The
                    // token is replaced only when non-empty, so an earlier token survives.
                    roomAo.cover = roomBean.cover;
                    roomAo.identification = roomBean.getIdentification();
                    if (!TextUtils.isEmpty(roomBean.token)) {
                        roomAo.token = roomBean.token;
                    }
                    roomAo.announcement = roomBean.announcement;
                    // roomBean.roomId is overwritten with the requested id, so roomData and the
                    // opened screen agree on the id that was asked for.
                    roomBean.roomId = roomAo.roomId;
                    getInstance().getRoomData().setRoomBean(roomBean);
                    getInstance().getRoomData().setIdentification(roomBean.getIdentification());
                    // The room screen is started before enterRoomTime is stamped and the role is
                    // refreshed. successrRunable runs after that, and the game channel refresh
                    // runs last.
                    openRoomView(context, roomAo, roomBean);
                    HashMap<String, Object> object = new HashMap<>();
                    object.put("Room_owner_id", roomBean.userId);
                    object.put("Room_id", roomBean.roomId);
                    object.put("Gender", getUserInfo().gender == 0 ? "female" : "male");
                    enterRoomTime = System.currentTimeMillis();
                    queryRole(AppContextHolder.context);
                    if (successrRunable != null) {
                        successrRunable.run();
                    }
                    ServiceLocator.get(IActivityService.class).refreshGameChannel();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    isEnter = false;
                    if (context == null || context.isDestroyed() || context.isFinishing()) {
                        return;
                    }
                    // For codes 103041175 or 103041016 with entry position 1, the failed id is set
                    // as current, the next id from RoomService is entered, and the failed id is
                    // removed afterwards. No message is shown in this case.
                    if ((code == 103041175 || code == 103041016) && RoomManager.getInstance().getEnterRoomFromPos() == 1) {
                        ServiceLocator.get(RoomService.class).setNowRoomId(roomAo.roomId);
                        ServiceLocator.get(RoomService.class).enterRoom(context, ServiceLocator.get(RoomService.class).getNextRoomId(), 1, false);
                        ServiceLocator.get(RoomService.class).removeRoomId(roomAo.roomId);
                        return;
                    }
                    // These two codes post enterOtherRoomError and then still fall through to the
                    // message selection below.
                    if (code == 103041006 || code == 30090008) {
                        EventBusBaseData eventBusBaseData = new EventBusBaseData();
                        eventBusBaseData.KEY = EventBusBaseData.enterOtherRoomError;
                        EventBus.getDefault().post(eventBusBaseData);
                    }
                    if (code == 30090003) {
                        ToastUtils.showResToast(R.string.str_bad_network_reconnect);
                    } else if (code == 103041016) {
                        ToastUtils.showNotificationToast(context, msg);
                        RoomEnterPwdDialog dialog = new RoomEnterPwdDialog(context);
                        dialog.setOnViewClickListener((view, inputMsg) -> {
                            if (view.getId() == R.id.tv_confirm) {
                                roomAo.password = inputMsg;
                                enterRoom(context, roomAo, successrRunable);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (code == 30090008) {
                        ToastUtils.showAppNotificationToast("The host has left, please refresh the room list.");
                    } else {
                        ToastUtils.showNotificationToast(context, msg);
                    }
                }
            });
        } catch (Exception e) {
            isEnter = false;
        }
    }

    /**
     * A variant that records a from tag. It shows no waiting overlay and does not check context
     * for null before leaveRoom. On success it sets roomType 1. On any error other than the
     * next-room jump, it exits the room held in roomData before showing a message.
     */
    public synchronized void enterRoom(Activity context, RoomAo roomAo, String from) {
        if (isEnter) {
            return;
        }
        isEnter = true;

        try {
            leaveRoom(context, roomAo);
            if (context instanceof BaseActivity && !context.isDestroyed() && !context.isFinishing()) {
                BaseActivity basePage = (BaseActivity) context;
            }
            if (RoomManager.getInstance().getEnterRoomFromPos() == 1) {
                roomAo.expectType = 3;
            }
            RoomModel.getInstance().enterRoom(roomAo, new RetrofitCallback<RoomBean>() {
                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.requestErrorFinishLive;
                    EventBus.getDefault().post(eventBusBaseData);
                }

                @Override
                public void onSuccess(RoomBean roomBean) {
                    isEnter = false;
                    if (roomBean == null) {
                        return;
                    }
                    // roomType 1 is set only in this variant. The other synchronized enterRoom
                    // leaves it unchanged.
                    roomAo.roomType = 1;
                    roomAo.cover = roomBean.cover;
                    roomAo.identification = roomBean.getIdentification();
                    if (!TextUtils.isEmpty(roomBean.token)) {
                        roomAo.token = roomBean.token;
                    }
                    roomAo.announcement = roomBean.announcement;
                    roomBean.roomId = roomAo.roomId;
                    getInstance().getRoomData().setRoomBean(roomBean);
                    Log.e("roomBean   ", "roomBean.username:  " + CurrentRoom.get().userName);
                    getInstance().getRoomData().setIdentification(roomBean.getIdentification());
                    openRoomView(context, roomAo, roomBean);
                    HashMap<String, Object> object = new HashMap<>();
                    object.put("Room_owner_id", roomBean.userId);
                    object.put("Room_id", roomBean.roomId);
                    if (!TextUtils.isEmpty(roomBean.tag)) {
                        object.put("Tag", roomBean.tag);
                    }
                    object.put("Gender", getUserInfo().gender == 0 ? "female" : "male");
                    // INT_TAKE_MICRO_MODE 0 is labelled "free" and any other value "apply". A null
                    // from is recorded as "backGround".
                    if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE == 0) {
                        object.put("mode", "free");
                    } else {
                        object.put("mode", "apply");
                    }
                    object.put("from", from == null ? "backGround" : from);
                    enterRoomTime = System.currentTimeMillis();
                    queryRole(AppContextHolder.context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isEnter = false;
                    // Called from onFinish, which runs once the request completes.
                    disMissWaitLoading(context);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    isEnter = false;
                    if (context == null || context.isDestroyed() || context.isFinishing()) {
                        return;
                    }
                    if ((code == 103041175 || code == 103041016)
                            && RoomManager.getInstance().getEnterRoomFromPos() == 1) {
                        ServiceLocator.get(RoomService.class).setNowRoomId(roomAo.roomId);
                        ServiceLocator.get(RoomService.class).enterRoom(context, ServiceLocator.get(RoomService.class).getNextRoomId(), 1, false);
                        ServiceLocator.get(RoomService.class).removeRoomId(roomAo.roomId);
                        return;
                    }
                    Log.e("tag", "exitRoom6");
                    // Exits the room that roomData currently holds, not the roomAo that just
                    // failed, before choosing a message.
                    exitRoom(context, getInstance().getRoomData().getRoomAo());
                    if (code == 30090003) {
                        ToastUtils.showResToast(R.string.str_bad_network_reconnect);
                    } else if (code == 103041016) {
                        RoomEnterPwdDialog dialog = new RoomEnterPwdDialog(context);
                        dialog.setOnViewClickListener((view, inputMsg) -> {
                            if (view.getId() == R.id.tv_confirm) {
                                roomAo.password = inputMsg;
                                // The retry keeps the same from tag, so the recorded source does
                                // not change across password attempts.
                                enterRoom(context, roomAo, from);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showNotificationToast(context, msg);
                    }
                }
            });
        } catch (Exception e) {
            isEnter = false;
        }

    }


    private void disMissWaitLoading(Activity context) {
        if (context instanceof BaseActivity && !context.isDestroyed() && !context.isFinishing()) {
            BaseActivity basePage = (BaseActivity) context;
        }
    }

    /**
     * Unlike leaveRoom, this always shuts down. The order is: voice engine role 1, mute and leave;
     * stop RoomVoiceService; send the room-close local broadcast; ask the server to leave; stop
     * playback.
     */
    public void exitRoom(Context context, RoomAo roomAo) {
        HashMap<String, Object> object = new HashMap<>(4);
        object.put("Room_owner_id", roomData.getRoomBean().userId);
        object.put("Room_id", roomData.getRoomBean().roomId);
        object.put("Gender", getUserInfo().gender == 0 ? "female" : "male");
        object.put("Total_time",
                String.format("%.8f",
                        (System.currentTimeMillis() - enterRoomTime) / 1000.0 / 60.0 / 24.0));
        VoiceEngine.getInstance().setRole(1);
        VoiceEngine.getInstance().muteLocalAudio(true);
        VoiceEngine.getInstance().leaveRoom();

        // The service is stopped through the application context. The context argument only
        // decides, by its null check, whether to stop it.
        if (context != null) {
            AppContextHolder.context.stopService(new Intent(AppContextHolder.context, RoomVoiceService.class));
        }

        LocalBroadcast.getInstance(AppContextHolder.context)
                .sendBroadcast(new Intent("ACTION_HAYA_ROOM_CLOSE"));

        // The server leave is asynchronous and nothing waits for it. UserGlobals.flagE is cleared
        // only if the server reports success.
        RoomModel.getInstance().leaveRoom(roomAo, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                UserGlobals.flagE = false;
            }
        });

        AppActivityManager.Holder.INSTANCE.stopPlayback();
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context, so
     * the flag is added only in that case. bean.type is passed as a string extra.
     */
    public void openRoomView(Context context, RoomAo roomAo, RoomBean bean) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomAo", roomAo);
        intent.putExtra("type", String.valueOf(bean.type));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK and sends type "1", so it works from any context without
     * a RoomBean.
     */
    public void wafaOpenRoomView(Context context, RoomAo roomAo) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomAo", roomAo);
        intent.putExtra("type", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Removes any existing overlay first so repeated calls do not stack. It then adds a
     * full-screen view to the window's decor view, tagged "RoomWaitingView" so removeWaitingView
     * can find it. Its touch listener returns true, which consumes every touch so the screen
     * beneath cannot be tapped. Exceptions are printed and not rethrown.
     */
    private void addWaitingView(Activity activity) {
        try {
            removeWaitingView(activity);
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.view_waiting_enter_room, null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                view.setTag("RoomWaitingView");
                viewGroup.addView(view);
                // Plays the bundled enter_room_loading.svga animation in the overlay's svga view.
                SvgaLoader.playAsset("enter_room_loading.svga", (SVGAImageView) view.findViewById(R.id.svga));

                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a missing, finishing or destroyed activity. Otherwise it scans the decor
     * children from the last one down to index 1, removes the first child tagged "RoomWaitingView"
     * and stops. Index 0 is never examined.
     */
    private void removeWaitingView(Activity activity) {
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        for (int index = viewGroup.getChildCount() - 1; index > 0; index--) {
            View childAt = viewGroup.getChildAt(index);
            if (childAt.getTag() instanceof String) {
                if (TextUtils.equals("RoomWaitingView", (String) childAt.getTag())) {
                    viewGroup.removeView(childAt);
                    break;
                }
            }
        }

    }

    /**
     * Returns "" when roomData holds no RoomAo.
     */
    public String getCurrentCName() {
        if (roomData != null) {
            RoomAo roomAo = roomData.getRoomAo();
            if (roomAo != null) {
                return roomAo.cname;
            }
        }
        return "";
    }

    //是否在PK中
    public boolean isInRoomPkConn() {
        // Example: a service channel of "55_1" with a current cname of "42_1" returns true. A null
        // channel, or one equal to the cname, returns false.
        String currentChannel = RoomVoiceService.currentChannel;
        if (currentChannel != null && !TextUtils.equals(currentChannel, getCurrentCName())) {
            return true;
        }
        return false;
    }

    /**
     * CP 房间判断是否是PK房间
     */
    public boolean cpRoomIsPk() {
        // Unlike isInRoomPkConn, an empty cname returns false here, whereas isInRoomPkConn returns
        // true for any non-null channel compared with "". getRoomAo() is read without a null
        // check.
        if (RoomVoiceService.getCurrentChannel() != null) {
            if (!TextUtils.isEmpty(RoomManager.getInstance().getRoomData().getRoomAo().cname)) {
                if (TextUtils.equals(RoomVoiceService.getCurrentChannel(), RoomManager.getInstance().getRoomData().getRoomAo().cname)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }


    public boolean isUserGradeArrive(int userGrade) {
        // Decides only from the argument: grades of 0 or below count as reached, and any positive
        // grade does not.
        if (userGrade <= 0) {
            return true;
        } else {
            return false;
        }
    }


    public RoomData getRoomData() {
        return roomData;
    }

    /**
     * Returns false for a null or empty name. Otherwise it looks for an exact class-name match
     * among at most 30 services reported by ActivityManager.getRunningServices, which on Android 8
     * and later lists only the app's own services.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        if (("").equals(serviceName) || serviceName == null)
            return false;
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> builds = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < builds.size(); i++) {
            if (builds.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWafaSecretRoomRuning(Context context) {
        // The service is matched by its fully qualified name in a string, so moving or renaming
        // RoomVoiceService stops this from matching.
        boolean serviceRunning = isServiceRunning(context, "com.obnotro.app.room.room.RoomVoiceService");
        return serviceRunning;
    }

    public void setTakeMicMode(Integer takeMicMode) {
        this.takeMicMode = takeMicMode;
    }

    public String getMyRoomId() {
        String roomId = "";
        RoomData currentRoomData = RoomManager.getInstance().getRoomData();
        if (currentRoomData != null) {
            // Reads getRoomBean().roomId without a null check on the bean.
            roomId = currentRoomData.getRoomBean().roomId;
        }
        return roomId;
    }

    /**
     * Uses only the first prop detail, preferring propEffect over propUrl. Returns null when there
     * is no room bean or the list is null or empty.
     */
    public String getThemeUrl() {
        RoomData roomData = this.roomData;
        if (roomData != null) {
            RoomBean bean = roomData.getRoomBean();
            if (bean != null) {
                List<RoomBean.PropDetailsBean> propDetails = bean.propDetails;
                if (propDetails != null && propDetails.size() > 0) {
                    if (bean.propDetails.get(0).propEffect != null) {
                        return bean.propDetails.get(0).propEffect;
                    } else {
                        return bean.propDetails.get(0).propUrl;
                    }
                }
            }
        }
        return null;
    }

    public List<Room_GiftMap> getGiftMaps() {
        // Reads the gift list cached as JSON under "giftMaps0".
        String pos0Gift = RoomGuideStore.getString(AppContextHolder.context, "giftMaps0", "");
        List<Room_GiftMap> allGiftMaps = AppHelpers.listFromJson(pos0Gift, Room_GiftMap.class);
        // An empty or unparsable cache returns null here, whereas getGiftEventMaps and
        // getGiftBoxMaps return the parsed value itself, which may be empty.
        if (allGiftMaps == null || allGiftMaps.size() <= 0) {
            reQueryGift(pos0Gift);
            return null;
        }
        if (null != allGiftMaps) {
            allGiftMaps = checkGiftState(allGiftMaps);
        }
        return allGiftMaps;
    }

    public Room_GiftBean getFansGift() {
        String pos0Gift = RoomGuideStore.getString(AppContextHolder.context, "giftMaps0", "");
        List<Room_GiftMap> allGiftMaps = AppHelpers.listFromJson(pos0Gift, Room_GiftMap.class);
        if (allGiftMaps == null || allGiftMaps.size() <= 0) {
            reQueryGift(pos0Gift);
            return null;
        }
        // Scans the unfiltered list in order, returning the first fans gift found, or null as soon
        // as an entry lacks goodsDto, even if a fans gift appears later in the list.
        for (int i = 0; i < allGiftMaps.size(); i++) {
            if (allGiftMaps.get(i).goodsDto == null) {
                return null;
            }
            if (allGiftMaps.get(i).goodsDto.isFansGift()) {
                return allGiftMaps.get(i).goodsDto;
            }
        }
        return null;
    }

    public List<Room_GiftMap> getGiftEventMaps() {
        // Reads the event gift list cached under "giftMapsEvents0" and follows the same refetch
        // and filter rules as getGiftMaps.
        String pos0Gift = RoomGuideStore.getString(AppContextHolder.context, "giftMapsEvents0", "");
        List<Room_GiftMap> allGiftMaps = AppHelpers.listFromJson(pos0Gift, Room_GiftMap.class);
        if (allGiftMaps == null || allGiftMaps.size() <= 0) {
            reQueryGift(pos0Gift);
            return allGiftMaps;
        }
        if (null != allGiftMaps) {
            allGiftMaps = checkGiftState(allGiftMaps);
        }
        return allGiftMaps;
    }

    public List<Room_GiftMap> getGiftBoxMaps() {
        // Reads the box gift list cached under "giftMapsBox0" and follows the same refetch and
        // filter rules as getGiftMaps.
        String pos0Gift = RoomGuideStore.getString(AppContextHolder.context, "giftMapsBox0", "");
        List<Room_GiftMap> allGiftMaps = AppHelpers.listFromJson(pos0Gift, Room_GiftMap.class);
        if (allGiftMaps == null || allGiftMaps.size() <= 0) {
            reQueryGift(pos0Gift);
            return allGiftMaps;
        }
        if (null != allGiftMaps) {
            allGiftMaps = checkGiftState(allGiftMaps);
        }
        return allGiftMaps;
    }

    /**
     * Builds a new list and keeps entries in their original order. showPosition containing "0" is
     * shown in every room, "1" in CP rooms and "2" in chat rooms. Entries without goodsDto are
     * kept unfiltered. Example: "1,2" is kept in a chat room through "2". Because matching is by
     * substring, "10" matches both "0" and "1".
     */
    private List<Room_GiftMap> checkGiftState(List<Room_GiftMap> mapList) {
        List<Room_GiftMap> tmpMapList = new ArrayList<>();
        for (Room_GiftMap map : mapList) {
            Room_GiftBean bean = map.goodsDto;
            if (roomData != null && bean != null) {
                if (bean.showPosition.contains("0")) {
                    tmpMapList.add(map);
                } else {
                    if (roomData.isCPRoom()) {
                        if (bean.showPosition.contains("1")) {
                            tmpMapList.add(map);
                        }
                    } else if (roomData.isChatRoom()) {
                        if (bean.showPosition.contains("2")) {
                            tmpMapList.add(map);
                        }
                    }
                }
            } else {
                tmpMapList.add(map);
                // 如果为空，则不过滤
            }
        }
        return tmpMapList;
    }

    /**
     * Assigns the same list instance to every member with a matching userId.
     */
    public void setMemberTitleDetails(List<PropDetailBean> propDetails, String userId) {
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, userId)) {
                    item.titleDetails = propDetails;
                }
            }
        }
    }

    public List<PropDetailBean> getMemberTitleDetailsById(String userId) {
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, userId)) {
                    // Returns the first matching member's list, or null when no member matches.
                    return item.titleDetails;
                }
            }
        }
        return null;
    }

    //判断某个userId 的用户是否在主播的房间中
    public boolean isInSelfRoom(int userId) {
        // userId 0 counts as present without any lookup. Any other uid is present only when its
        // mic order number is not -1.
        if (userId == 0) {
            return true;
        }
        if (roomData != null) {
            if (roomData.getMicroOrderNoByUid(userId) == -1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //是否是话题房
    public boolean isTopicOpen() {
        if (roomData != null) {
            // Identification values 2 and 3 count as open. Any other value, or none, returns
            // false.
            int identification = roomData.getIdentification();
            if (identification == 2
                    || identification == 3) {
                return true;
            }
        }
        return false;
    }

    public int getUserNobleLevelById(String id) {
        if (roomData != null) {
            for (MemberBean item : roomData.getMemberBeans()) {
                if (TextUtils.equals(item.userId, id)) {
                    return item.nobleLevel;
                }
            }
        }
        // 0 is returned when no member matches, unlike the -1 that the grade getters use.
        return 0;
    }

    public void queryApplyer() {
        // Queries the seat application queue for CurrentRoom's roomId with arguments 1 and 10.
        // Only status 2 triggers exitQueue, and a null response is ignored.
        ApplyerProxy.queryApplySeatQueue(
                CurrentRoom.get().roomId,
                1, 10,
                new RetrofitCallback<ApplyerBean>() {
                    @Override
                    public void onSuccess(ApplyerBean applyerBean) {
                        if (applyerBean == null) {
                            return;
                        }
                        if (applyerBean.status == 2) {
                            exitQueue();
                        }
                    }
                });
    }

    // 离开上麦申请队列
    private void exitQueue() {
        // Sends eventType 2012 with orderNo 0 for the current user and room through
        // updateSeatInfo. The response is not used.
        MicroAo ao = new MicroAo();
        ao.eventType = 2012;
        ao.userId = SessionAndViewUtils.getUserId();
        ao.roomId = CurrentRoom.get().roomId;
        ao.orderNo = 0;

        RoomModel.getInstance().updateSeatInfo(ao,
                new RetrofitCallback<Map>() {
                    @Override
                    public void onSuccess(Map map) {

                    }
                });
    }

    /**
     * Only the role field from the server is copied into the stored registration and saved through
     * SessionAndViewUtils.saveRegisterBean. Other local fields are left as they are.
     */
    public void queryRole(Context context) {
        Room_UserEditAo ao = new Room_UserEditAo();
        ao.userId = getMyUserId();
        Room_UserProxy.queryUser(ao, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean info) {
                // A null response leaves the stored role unchanged.
                if (info != null) {
                    String newRole = info.role;

                    //更新本地role字段
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                    UserInfoBean bean = registerBean.userInfo;
                    bean.role = newRole;
                    registerBean.userInfo = bean;
                    SessionAndViewUtils.saveRegisterBean(context, registerBean);
                }
            }
        });
    }
}
