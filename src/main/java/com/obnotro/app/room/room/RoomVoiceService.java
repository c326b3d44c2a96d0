/*
 * Keeps a user's voice-room session running in a background service. It joins and rejoins the
 * voice channel, polls the server for room, seat, member, contribution and PK state, and turns
 * socket messages and voice-engine stream events into updates of the shared RoomData held by
 * RoomManager and into EventBus posts for the UI. onCreate registers the stream listener, the
 * EventBus subscriber and a local broadcast receiver. onStartCommand then stores the RoomAo from
 * the intent, joins the channel, starts the queries and starts a one-minute check that the user is
 * still in the room. Seat messages rewrite MicroBean entries, after which microSwitch and
 * notifyUserMicroStatus bring the local microphone and role in line with the user's own seat,
 * while volatile flags guard against overlapping requests.
 */
package com.obnotro.app.room.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.bean.CalStateBean;
import com.app.activitylib.game.RoomGameAo;
import com.app.activitylib.game.RoomGameBean;
import com.app.activitylib.game.view.RoomGameEvent;
import com.app.activitylib.music.ui.MusicAddActivity;
import com.app.activitylib.music.ui.MusicListActivity;
import com.dallavan.match.common.room.TipsDialog;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.BanCanceled;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.CloseMic;
import com.dallavan.match.message.pojo.EmbraceWheat;
import com.dallavan.match.message.pojo.KickedRoom;
import com.dallavan.match.message.pojo.LeftWheat;
import com.dallavan.match.message.pojo.LeftWheatByAnchor;
import com.dallavan.match.message.pojo.LockedWheat;
import com.dallavan.match.message.pojo.LockedWheatCancel;
import com.dallavan.match.message.pojo.MicSortListChanged;
import com.dallavan.match.message.pojo.OnWheat;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkSwitchMsg;
import com.dallavan.match.message.pojo.ThemePushInfo;
import com.dallavan.match.message.pojo.UserLevelChanged;
import com.dallavan.match.message.pojo.UserListChanged;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgFirstRemoteVideoDecoded;
import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.event.MsgVideoMute;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.event.Room_MsgMicroSpeak;
import com.obnotro.app.room.event.Room_MsgMicroSwitch;
import com.obnotro.app.room.event.Room_MsgMicroUpdate;
import com.obnotro.app.room.event.Room_MsgMicroUser;
import com.obnotro.app.room.event.Room_MsgRoomMemberList;
import com.obnotro.app.room.event.UserOfflineFromAgora;
import com.obnotro.app.room.mine.UserLevelChangeDialog;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.ChatResMessageMultiItem;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomDataWrapper;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.rank.RoomContributionAo;
import com.obnotro.app.room.room.rank.RoomContributionBean;
import com.obnotro.app.room.room.rank.RoomRankProxy;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.obnotro.app.room.widget.AppDialog;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

import activity.ActivityStack;
import app.agora.VideoToggleTask;
import app.agora.VoiceEngine;
import broadcast.LocalBroadcast;
import app.logproducer.AppContextHolder;
import app.image.ChannelConfig;
import app.image.ThreadUtils;
import app.logging.SlsLogger;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import locator.ServiceLocator;
import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;
import io.reactivex.schedulers.Schedulers;
import app.socket.SocketEvent;
import app.storage.RoomGuideStore;
import app.stream.StreamEvent;
import app.stream.VoiceConfig;
import stream.StreamEventListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function: 这是连麦的service
 */
public class RoomVoiceService extends Service {
    private String TAG = "RoomVoiceService";
    /**
     * Static, so it is shared by every instance of the service. RoomPkEvent compares it with the
     * target channel name to decide whether a leave and rejoin is needed. onStartCommand resets it
     * to null, so the first PK switch after a start always counts as a change.
     */
    public static String currentChannel;
    /**
     * 房间信息
     */
    public RoomAo roomAo;

    /**
     * Returns null until a PK switch records a channel, and again after onStartCommand clears it.
     */
    public static String getCurrentChannel() {
        return currentChannel;
    }

    /**
     * Receives every event from the VoiceEngine singleton once onCreate has added it to the
     * engine's listener list, and dispatches on event.type. Most branches only translate the event
     * into an EventBus message. Types 1, 2, 10 and 21 call back into this service to report entry
     * or leave, react to connection state, or recheck membership. Types not listed fall to default
     * and are ignored.
     */
    public StreamEventListener eventlistener = new StreamEventListener() {
        @Override
        public void onReceivedStreamEvent(StreamEvent event) {

            switch (event.type) {

                case 0:
                    // The channel is left here only when the reason equals this literal; any other
                    // reason keeps the engine in the channel.
                    if ("123".equals(event.reason)) {
                        VoiceEngine.getInstance().leaveRoom();
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("reason", event.reason);
                    break;

                case 1:
                    // The own-user test compares the event uid with the numeric id from the stored
                    // registration, so only the local user's join is reported to the server
                    // through roomEnter. Every joined uid, including the local one, is then
                    // recorded in room data's channel list.
                    if (event.uid == SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.id) {
                        roomEnter();
                    }
                    RoomManager.getInstance().getRoomData().userJoinAgoraChannel(String.valueOf(event.uid));
                    break;

                case 2:
                    // Reports the leave to the server using the current roomAo; the engine itself
                    // is not touched in this branch.
                    roomLeave();
                    break;

                case 3:
                    MsgVideoMute videoMute = new MsgVideoMute();
                    videoMute.uid = event.uid;
                    videoMute.isMute = event.muted;
                    EventBus.getDefault().post(videoMute);
                    break;

                case 7:
                    // The speaker list from the event is handed straight to the message, with no
                    // filtering in this listener.
                    Room_MsgMicroSpeak msgMicroSpeak = new Room_MsgMicroSpeak(event.speakers);
                    EventBus.getDefault().post(msgMicroSpeak);
                    break;

                case 10:
                    // Connection-state changes go through the synchronized stateChanged, which can
                    // take the user off the seat when the socket is also down.
                    stateChanged(event);
                    break;

                case 12:
                    UserOfflineFromAgora userOffline = new UserOfflineFromAgora();
                    userOffline.uid = event.uid;
                    EventBus.getDefault().post(userOffline);
                    // Subscribers are told about the offline uid before it is removed from room
                    // data's channel list.
                    RoomManager.getInstance().getRoomData().deleteUserInAgoraChannel(String.valueOf(userOffline.uid));
                    break;
                case 13:
                    MsgFirstRemoteVideoDecoded videoDecodedEvent = new MsgFirstRemoteVideoDecoded();
                    // For this type the uid travels in intValue rather than in event.uid.
                    videoDecodedEvent.uid = event.intValue;
                    EventBus.getDefault().post(videoDecodedEvent);
                    break;
                case 14://检测到人脸的信息
                    int faceCount = event.intValue;
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.getFace;
                    HashMap<String, String> mapParams = new HashMap<>();
                    eventBusBaseData.map = mapParams;
                    // A face count of zero posts nothing, so subscribers only ever receive getFace
                    // set to "true". Detection is switched on by joinVoice for CP and order rooms.
                    if (faceCount == 0) {
                        break;
                    } else {
                        mapParams.put("getFace", "true");
                        EventBus.getDefault().post(eventBusBaseData);
                    }
                    break;
                case 21:
                    // Membership is rechecked only when the event concerns the local user;
                    // queryUserInRoom drops the call if a check is already running.
                    if (event.uid == SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.id) {
                        queryUserInRoom();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set and cleared inside the synchronized stateChanged; a call that arrives while it is true
     * returns at once.
     */
    public volatile boolean isChanging = false;


    /**
     * Reused password dialog; showPwdDialog rebuilds it when the current activity is not its
     * owner.
     */
    private RoomEnterPwdDialog enterPwdDialog;

    /**
     * True while a queryUserIsInRoom request is in flight. Every callback path (success, error,
     * exception, no network, finish) resets it, so the next minute tick can query again.
     */
    public volatile boolean isExcute = false;

    /**
     * countDownTimer1 drives the one-minute membership poll started in onStartCommand, and
     * countDownTimer drives the five-second invite dialog. All three timers are cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private CountDownTimer countDownTimer;

    /**
     * The RoomData from RoomManager, captured in onCreate and destroyed in onDestroy. Several
     * methods read RoomManager directly instead of this field.
     */
    public RoomData roomData;
    private BroadcastReceiver mReceiver;

    /**
     * Holds trumpet chat messages keyed by senderUserId + "_" + goodsId while their counts are
     * being summed. roomChatReceiver later flushes an entry into the chat list and removes it.
     */
    public HashMap<String, ChatResMessage> hashMap = new HashMap<>();

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private LocalBroadcast mLbm;
    /**
     * Makes checkCpRoomGuideJoin a one-shot check for each service instance.
     */
    private boolean isFirstSendEventNotifyGuide = false;
    /**
     * Taken from the start intent. When it is null, close skips the server call and tears down at
     * once.
     */
    private UserInfoBean userInfo;
    /**
     * True while an enterRoom request is outstanding. reEnterRoom is called from the poll,
     * password entry and the live switch, and this flag lets it send only one request at a time.
     */
    public volatile boolean isEnterRoom = false;

    /**
     * Prepares the engine before any start command arrives. The contains and isRegistered checks
     * add this instance's stream listener and EventBus subscriber only once, so events are not
     * delivered twice. roomData captured here is what the seat and chat handlers below write into.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化一下声网
        RoomVoiceManager.getInstance().initAgora();
        VoiceEngine voiceEngine = VoiceEngine.getInstance();
        if (!voiceEngine.listeners.contains(eventlistener)) {
            voiceEngine.listeners.add(eventlistener);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        roomData = RoomManager.getInstance().getRoomData();
        userLevel();
        registerBrocast();
    }

    /**
     * Each start reloads the session; a null intent skips all of it and only the super result is
     * returned. The intent's RoomAo replaces the one in room data only when it carries a non-empty
     * roomId; otherwise the previously stored RoomAo is used. The requests started below run side
     * by side, and their callbacks fill room data independently.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // Cleared so that the next RoomPkEvent compares against no channel and treats any
            // target as new.
            currentChannel = null;

            RoomAo intentRoomAo = (RoomAo) intent.getSerializableExtra("roomAo");
            this.userInfo = (UserInfoBean) intent.getSerializableExtra("userInfo");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startMyOwnForeground(intentRoomAo);
            } else {
                startForeground(1, new Notification());
            }

            if (intentRoomAo != null && !TextUtils.isEmpty(intentRoomAo.roomId)) {
                // A missing or empty roomId leaves room data's existing RoomAo in place.
                roomData.setRoomAo(intentRoomAo);
                Gson gson = new Gson();
                String roomAoJson = gson.toJson(intentRoomAo);
            }

            // From here on roomAo is dereferenced, so room data must already hold a RoomAo even
            // when the intent had none.
            roomAo = roomData.getRoomAo();

            // The channel name defaults to roomId plus "_1"; for example, roomId "8821" gives
            // cname "8821_1". startRoomActivity later parses the part before the first underscore
            // as an int.
            if (TextUtils.isEmpty(roomAo.cname) && !TextUtils.isEmpty(roomAo.roomId)) {
                roomAo.cname = roomAo.roomId + "_1";
            }

            // The socket is connected first, then joinVoice enters the channel and the REST
            // queries start. queryRoomInfo(true) also triggers the PK check and posts
            // RoomJoinedEvent.
            reConnectSocket();

            joinVoice();
            queryRoomInfo(true);
            queryRoomSeatInfoList();
            queryOnlineRoomUserList();
            querySelectTopic();
            queryTopRoomContribution();
            queryPkInfo();
            // Any earlier poll timer is cancelled, so a repeated start command leaves only one
            // running.
            if (null != countDownTimer1) {
                countDownTimer1.cancel();
                countDownTimer1 = null;
            }
            // With equal length and interval this CountDownTimer acts as a one-shot 60 s delay,
            // and onFinish restarts it, giving a poll every minute. When the network is down it
            // shows a toast and returns without restarting. Polling then stays stopped until
            // another start command or a successful reEnterRoom starts it again.
            countDownTimer1 = new CountDownTimer(60 * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!AppHelpers.isNetworkConnected(AppContextHolder.context)) {
                        ToastUtils.showResToast(R.string.str_network_error);
                        return;
                    }
                    roomAo = roomData.getRoomAo();
                    queryUserInRoom();
                    countDownTimer1.start();
                }
            };
            countDownTimer1.start();
            // The music list and music add screens are closed whenever a room session starts.
            ActivityStack.getInstance().finishActivity(MusicListActivity.class);
            ActivityStack.getInstance().finishActivity(MusicAddActivity.class);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Connects only when the manager reports no socket connection, so calling it while connected
     * only returns the manager.
     */
    private RoomVoiceManager reConnectSocket() {
        RoomVoiceManager manager = RoomVoiceManager.getInstance();
        if (!manager.isSocketConnected()) {
            manager.connect();
        }
        return manager;
    }

    private void querySelectTopic() {
    }

    private void startMyOwnForeground(RoomAo ao) {
    }

    private void startMyOwnForeground(RoomAo ao, UserInfoBean userInfoBean) {
    }

    private void userLevel() {

    }

    /**
     * The binder is created lazily and shared by every bind until onDestroy clears it and drops
     * the reference.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new RoomServiceProvide(this);
        }
        return mBinder;
    }

    private RoomServiceProvide mBinder;

    /**
     * Asks the server for PK info of RoomManager's room and reposts a non-null result unchanged on
     * EventBus.
     */
    private void queryPkInfo() {
        RoomServiceProxy.queryPkInfo(RoomManager.getInstance().getMyRoomId(), new RetrofitCallback<PkInfoMessage>() {
            @Override
            public void onSuccess(PkInfoMessage pkInfoMessage) {
                if (pkInfoMessage != null
                ) {
                    EventBus.getDefault().post(pkInfoMessage);
                }
            }
        });
    }

    /**
     * Cancels the pending alarm only when both the alarm manager and the pending intent exist. Any
     * exception from cancel is printed and swallowed.
     */
    public void stopAlarm() {
        try {
            if (alarmManager != null) {
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Polls the top contribution list. interval(0, 60 s) fires immediately and then every minute
     * on the io scheduler, and results are observed on the main thread. A previous subscription is
     * disposed and the cached bean cleared first, so calling this again restarts the cycle instead
     * of running two.
     */
    private void queryTopRoomContribution() {
        if (roomContributionDispose != null) {
            roomContributionDispose.dispose();
            RoomManager.getInstance().getRoomData().roomContributionBean = null;
            roomContributionDispose = null;
        }
        roomContributionDispose = Observable.interval(0, 60, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        final RoomContributionAo roomContributionAo = new RoomContributionAo();
                        // The room id comes from CurrentRoom rather than roomAo. An empty id skips
                        // only this tick; the interval keeps running.
                        roomContributionAo.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
                        if (TextUtils.isEmpty(roomContributionAo.roomId)) {
                            return;
                        }
                        RoomRankProxy.queryTopContributionList(roomContributionAo, new RetrofitCallback<RoomContributionBean>() {
                            @Override
                            public void onSuccess(RoomContributionBean bean) {
                                // A null response keeps the old cached list. A new one is stored
                                // before "rankListRefresh" is posted, so listeners read the fresh
                                // bean.
                                if (bean != null) {
                                    RoomManager.getInstance().getRoomData().roomContributionBean = bean;
                                    EventBus.getDefault().post("rankListRefresh");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Subscription of the one-minute contribution poll; it is replaced on each
     * queryTopRoomContribution call and disposed in onDestroy.
     */
    public Disposable roomContributionDispose;

    /**
     * Teardown mirrors onCreate and onStartCommand. The binder, local receiver, all three timers,
     * the contribution interval, the foreground state, the engine listener and the room data are
     * released, and the EventBus subscription goes last. The engine channel is not left here;
     * close leaves it before stopping the service.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mBinder != null) {
            mBinder.clear();
            mBinder = null;
        }
        unRegisterLocalBroadcastReceiver();

        if (null != countDownTimer1) {
            countDownTimer1.cancel();
            countDownTimer1 = null;
        }
        if (null != countDownTimer2) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (roomContributionDispose != null) {
            roomContributionDispose.dispose();
        }
        stopForeground(true);
        VoiceEngine.getInstance().listeners.remove(eventlistener);
        if (roomData != null) {
            roomData.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens on the in-process LocalBroadcast for two actions. The close action calls close with
     * a fresh RoomAo marked active, and the enter action reopens LiveRoomActivity for the current
     * roomAo. The mLbm and mReceiver stored here are what unRegisterLocalBroadcastReceiver needs
     * in onDestroy.
     */
    public void registerBrocast() {
        // 实例化 LocalBroadcastManager
        mLbm = LocalBroadcast.getInstance(AppContextHolder.context);
        // 创建需要注册广播的 Action 的 IntentFilter
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_HAYA_ROOM_CLOSE_SECRET");
        filter.addAction("ACTION_HAYA_ROOM_ENTER_SECRET");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, "onReceive: " + intent.getAction());

                if (intent.getAction().equals("ACTION_HAYA_ROOM_CLOSE_SECRET")) {
                    // A new RoomAo is sent rather than the service's field; close copies the user
                    // ids, uid and cname into it.
                    RoomAo ao = new RoomAo();
                    ao.active = true;
                    close(ao);
                } else if (intent.getAction().equalsIgnoreCase("ACTION_HAYA_ROOM_ENTER_SECRET")) {
                    String targetID = intent.getStringExtra("targetId");
                    startRoomActivity();
                }
            }
        };
        // 注册本地广播
        mLbm.registerReceiver(mReceiver, filter);

    }

    /**
     * Skipped when registration never ran, since both fields are still null then.
     */
    private void unRegisterLocalBroadcastReceiver() {
        // 注销广播
        if (mLbm != null && mReceiver != null) {
            mLbm.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Returns true only when the CP-room seat guide was triggered, which makes the caller skip its
     * game event. The flag is set before any condition is tested, so only the first call per
     * service can ever return true. A trigger needs a CP room, the stored isGuideCpRoom flag
     * unset, OwnerSeatInMic true with no boss seat occupant, and UserGlobals.cpGuideCount above
     * zero. For example, a count of 0 returns false without posting.
     */
    private boolean checkCpRoomGuideJoin() {

        if (isFirstSendEventNotifyGuide) {
            return false;
        }
        isFirstSendEventNotifyGuide = true;
        if (!RoomManager.getInstance().getRoomData().isCPRoom()) {
            return false;
        }
        if (RoomGuideStore.getBoolean(AppContextHolder.context, "isGuideCpRoom", false)) {
            return false;
        }
        boolean inMic = RoomManager.getInstance().getRoomData().OwnerSeatInMic();
        UserInfoBean bossInfo = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        if (inMic && bossInfo == null) {
            //计数
            if (UserGlobals.cpGuideCount <= 0) {
                return false;
            }
            EventBus.getDefault().post("getMicFirstEnterInfo");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the game state for this room and user. A non-null result with a non-zero
     * sub-category becomes a RoomGameEvent of type 5, the same event that queryRoomInfo posts from
     * gameCategory.
     */
    private void queryRoomLudoInfo() {
        RoomGameAo roomGameAo = new RoomGameAo();
        roomGameAo.setUserId(SessionAndViewUtils.getUserId());
        roomGameAo.setVoiceRoomId(RoomManager.getInstance().getMyRoomId());
        RoomServiceProxy.queryRoomLudoInfo(roomGameAo, new RetrofitCallback<RoomGameBean>() {
            @Override
            public void onSuccess(RoomGameBean roomGameBeans) {
                if (roomGameBeans != null && roomGameBeans.getSubCategory() != 0) {
                    RoomGameEvent gameEvent = new RoomGameEvent();
                    gameEvent.setType(5);
                    gameEvent.setSubCategory(roomGameBeans.getSubCategory());
                    EventBus.getDefault().post(gameEvent);
                }
            }
        });
    }

    /**
     * A non-null PK message is stamped with the local receive time and posted, and the runnable is
     * skipped; only a null result runs the fallback. While PK is active, the CP guide and game
     * event in queryRoomInfo are therefore not sent.
     */
    private void queryRoomPkInfo(final Runnable runnable) {
        RoomPkAo pkAo = new RoomPkAo();
        pkAo.roomId = RoomManager.getInstance().getMyRoomId();
        pkAo.userId = SessionAndViewUtils.getUserId();
        RoomPkProxy.queryPkInfo(pkAo, new RetrofitCallback<RoomPkInfoMsg>() {
            @Override
            public void onSuccess(RoomPkInfoMsg msg) {
                if (msg != null) {
                    msg.startLocalTime = System.currentTimeMillis();
                    EventBus.getDefault().post(msg);
                } else {
                    runnable.run();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventArriveByString(String event) {
        if (TextUtils.equals(event, "confirmTopic")) {
            querySelectTopic();
        }
    }

    /**
     * BanCanceled clears the seat's mute flag (0) and CloseMic sets it (1). Both go through
     * microOpenOrClose, which re-evaluates the local mic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroOpen(BanCanceled event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        microOpenOrClose(event.getOrderNo(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroClose(CloseMic event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        microOpenOrClose(event.getOrderNo(), 1);
    }

    /**
     * Only indices above 0 and below the seat count are updated. With 9 seats, for example,
     * orderNo 0 and 9 are ignored, whereas the other seat handlers index the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroDown(LeftWheat event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        int orderNo = event.getOrderNo();
        if (orderNo > 0 && orderNo < roomData.getMicroBeans().size()) {
            MicroBean microBean = roomData.getMicroBeans().get(orderNo);
            if (microBean != null) {
                microBean.status = event.getStatus();
                EventBus.getDefault().post(new Room_MsgMicroUpdate(event.getOrderNo(), microBean));
                microSwitch(4);
                notifyUserMicroStatus();
            }
        }
    }

    /**
     * The seat occupant is rebuilt by parsing event.content as JSON into a MemberBean, and
     * setMicroItem writes the bean back at that index. orderNo is used as an index without a range
     * check, so it must lie within the seat list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroUp(OnWheat event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        Gson gson = new Gson();
        int orderNo = event.getOrderNo();
        MicroBean microBean = roomData.getMicroBeans().get(orderNo);
        if (microBean != null) {
            microBean.status = event.getStatus();
            microBean.userInfo = gson.fromJson(event.content, MemberBean.class);
            roomData.setMicroItem(orderNo, microBean);

            EventBus.getDefault().post(new Room_MsgMicroUpdate(event.getOrderNo(), microBean));
            microSwitch(3);
            notifyUserMicroStatus();
        }
    }

    /**
     * Any Room_MsgMicroSwitch re-runs microSwitch, so the engine's mute state follows the current
     * seat data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void microOpen(Room_MsgMicroSwitch event) {
        microSwitch(9);
    }

    /**
     * Moves the engine between the room channel and a cross-host PK channel. With crossHostSwitch
     * 1 plus a token and cname, it leaves the current channel and joins event.cname; otherwise it
     * returns to roomAo.cname. When the target already equals currentChannel nothing happens, and
     * event.runnable is not run either. For example, currentChannel "100_1" and a PK event for
     * "200_1" switch to it; a later event with crossHostSwitch 0 sees "200_1" differ from "100_1"
     * and rejoins the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomPkEvent(RoomPkSwitchMsg event) {
        // Recorded before any guard, so it is set even when the switch is ignored.
        UserGlobals.pkSwitchReceived = true;
        // No channel switch happens while the call screen is active.
        if (ServiceLocator.getService(Yiha_Service.class).inCallActivity()) {
            return;
        }
        if (RoomManager.getInstance().getRoomData() == null) {
            return;
        }
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || roomAo.token == null) {
            return;
        }
        if (roomAo.cname == null) {
            return;
        }
        if (event != null && event.crossHostSwitch == 1) {
            if (event.cname == null) {
                return;
            }

            if (event.token == null) {
                return;
            }

            if (!TextUtils.equals(currentChannel, event.cname)) {
                if (AppActivityManager.Holder.INSTANCE.paused) {
                    AppActivityManager.Holder.INSTANCE.pauseSongs();
                }
                VoiceEngine.getInstance().leaveRoom();
                AppActivityManager.Holder.INSTANCE.stopPlayback();

                // The uid is narrowed from long to int. currentChannel is updated only when
                // joinRoom reports success, so a failed join keeps the old value and a later event
                // tries again.
                boolean isPkJoin = VoiceEngine.getInstance().joinRoom(event.token, event.cname, (int) SessionAndViewUtils.getUid());
                if (isPkJoin) {
                    currentChannel = event.cname;
                    // Mute flags and role are re-applied from the engine's saved VoiceConfig after
                    // the join; chat rooms also keep local and remote video muted.
                    VoiceConfig state = VoiceEngine.getInstance().state;
                    if (state != null) {
                        VoiceEngine.getInstance().muteLocalAudio(state.localAudioMuted);
                        VoiceEngine.getInstance().setRecordingMuted(state.recordingMuted);
                        VoiceEngine.getInstance().muteRemoteAudio(state.remoteAudioMuted);
                        VoiceEngine.getInstance().setRole(state.role);
                        if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                            VoiceEngine.getInstance().muteLocalVideo(true);
                            VoiceEngine.getInstance().muteAllRemoteVideo(true);
                        }
                    }
                    if (event.runnable != null) {
                        event.runnable.run();
                    }
                }
            }


        } else if (!TextUtils.equals(currentChannel, roomAo.cname)) {
            if (AppActivityManager.Holder.INSTANCE.paused) {
                AppActivityManager.Holder.INSTANCE.pauseSongs();
            }
            VoiceEngine.getInstance().leaveRoom();
            AppActivityManager.Holder.INSTANCE.stopPlayback();
            // On the way back, currentChannel is assigned before joinVoice runs.
            currentChannel = roomAo.cname;
            joinVoice();
            VoiceConfig state = VoiceEngine.getInstance().state;
            if (state != null) {
                VoiceEngine.getInstance().muteLocalAudio(state.localAudioMuted);
                VoiceEngine.getInstance().setRecordingMuted(state.recordingMuted);
                VoiceEngine.getInstance().muteRemoteAudio(state.remoteAudioMuted);
                VoiceEngine.getInstance().setRole(state.role);
                if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                    VoiceEngine.getInstance().muteLocalVideo(true);
                    VoiceEngine.getInstance().muteAllRemoteVideo(true);
                }
            }
            if (event != null) {
                if (event.runnable != null) {
                    event.runnable.run();
                }
            }
        }
    }

    /**
     * Acts only when the kicked user id equals RoomManager.getMyUserId(); kicks of other members
     * are ignored here. The event is serialized with Gson into the "data" entry of a kickedOut
     * message. The room is then exited and every activity in ActivityStack is finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scoketRoomKickedOut(KickedRoom event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        if (!event.getUserId().equals(RoomManager.getMyUserId())) {
            return;
        }
        ActivityStack.getInstance().finishActivity(LiveRoomActivity.class);
        EventBusBaseData baseData = new EventBusBaseData();
        baseData.KEY = EventBusBaseData.kickedOut;
        HashMap<String, String> mapParams = new HashMap<>();
        baseData.map = mapParams;
        Gson gson = new Gson();
        String eventJson = gson.toJson(event);
        mapParams.put("data", eventJson);
        EventBus.getDefault().post(baseData);

        RoomManager.getInstance().exitRoom(AppContextHolder.context, RoomManager.getInstance().getRoomData().getRoomAo());
        ActivityStack.getInstance().finishAll();
    }

    /**
     * Writes muteStatus onto the seat at orderNo, posts the seat update and re-runs microSwitch. A
     * null seat entry is skipped, and orderNo must be a valid index.
     */
    private void microOpenOrClose(int orderNo, int muteStatus) {
        MicroBean microBean = roomData.getMicroBeans().get(orderNo);
        if (microBean != null) {
            microBean.mute = muteStatus;
            Room_MsgMicroUpdate msgMicroUpdate = new Room_MsgMicroUpdate(orderNo, microBean);
            EventBus.getDefault().post(msgMicroUpdate);
            microSwitch(6);
        }
    }

    /**
     * Replaces the member list with a full copy built from the push. A null or empty list leaves
     * the stored members unchanged and posts nothing. totalNum carries the total reported by the
     * push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketUserList(UserListChanged event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        List<UserListChanged.User> userList = event.getUserList();
        if (userList != null && !userList.isEmpty()) {
            CopyOnWriteArrayList<MemberBean> members = new CopyOnWriteArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                UserListChanged.User user = userList.get(i);
                MemberBean member = new MemberBean();
                member.avatarUrl = user.getAvatarUrl();
                member.identification = user.getIdentification();
                member.userName = user.getUserName();
                member.userId = user.getUserId();
                member.appId = user.getAppId();
                member.gender = user.getGender();
                member.age = user.getAge();
                member.uid = user.getUid();
                member.nobleLevel = user.getNobleLevel();
                member.roomGiftValue = user.getRoomGiftValue();
                members.add(member);
            }
            Room_MsgRoomMemberList msg = new Room_MsgRoomMemberList(members);
            msg.totalNum = event.getTotalNum();
            EventBus.getDefault().post(msg);
            // Stored after the message is posted, so during delivery subscribers find the new list
            // in the message itself, not yet in room data.
            roomData.setMemberBeans(members);
        }
    }

    /**
     * Rebuilds the whole seat list from the push. Each MicSort becomes a MicroBean with a nested
     * MemberBean for its occupant and copied PropDetailBean entries. A null or empty list is
     * ignored; otherwise room data is replaced, MsgRoomMicroList is posted, and the local mic and
     * on-seat status are derived again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroList(MicSortListChanged event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        List<MicSortListChanged.MicSort> maiList = event.getMaiList();
        if (maiList != null && !maiList.isEmpty()) {
            CopyOnWriteArrayList<MicroBean> microBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < maiList.size(); i++) {
                MicSortListChanged.MicSort micSort = maiList.get(i);
                MicroBean microBean = new MicroBean();
                microBean.type = micSort.type;
                microBean.role = micSort.role;
                microBean.orderNo = micSort.getOrderNo();
                microBean.mute = micSort.getMute();
                microBean.status = micSort.getStatus();
                microBean.giftPoints = micSort.getGiftPoints();
                microBean.voiceAnchor = micSort.voiceAnchor;
                MemberBean memberBean = new MemberBean();
                memberBean.avatarUrl = micSort.getAvatarUrl();
                memberBean.userId = micSort.getUserId();
                memberBean.appId = micSort.getAppId();
                memberBean.userName = micSort.getUserName();
                memberBean.uid = micSort.getUid();
                memberBean.gender = micSort.getGender();
                memberBean.age = micSort.getAge();
                memberBean.identification = micSort.getIdentification();
                memberBean.nobleLevel = micSort.getNobleLevel();
                microBean.userInfo = memberBean;

                ArrayList<PropDetailBean> arrayList = new ArrayList<>();
                if (micSort.getPropDetails() != null && !micSort.getPropDetails().isEmpty()) {
                    for (int j = 0; j < micSort.getPropDetails().size(); j++) {
                        // Each prop is copied into a new bean, so the stored seat does not share
                        // PropDetailBean objects with the socket message.
                        PropDetailBean beanX = new PropDetailBean();
                        PropDetailBean propDetails = (PropDetailBean) micSort.getPropDetails().get(j);
                        beanX.propId = propDetails.propId;
                        beanX.charm = propDetails.charm;
                        beanX.propEffect = propDetails.propEffect;
                        beanX.propTitle = propDetails.propTitle;
                        beanX.propType = propDetails.propType;
                        beanX.propUrl = propDetails.propUrl;
                        arrayList.add(beanX);
                    }
                }
                microBean.propDetails = arrayList;
                microBeans.add(microBean);
            }
            roomData.setMicroList(microBeans);
            Gson gson = new Gson();
            String microBeansJson = gson.toJson(microBeans);
            EventBus.getDefault().post(new MsgRoomMicroList(microBeans));
            microSwitch(7);
            notifyUserMicroStatus();
        }

    }

    /**
     * Unlocking also resets mute to 0, so an unlocked seat starts unmuted. Unlike lock and
     * kick-out, this handler does not post the on-seat status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroUnLock(LockedWheatCancel event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        MicroBean microBean = roomData.getMicroBeans().get(event.getOrderNo());
        if (microBean != null) {
            microBean.status = event.getStatus();
            microBean.mute = 0;
            EventBus.getDefault().post(new Room_MsgMicroUpdate(event.getOrderNo(), microBean));
            microSwitch(1);
        }
    }

    /**
     * The toast is shown only to the kicked user, but the seat status update and the mic
     * re-evaluation run on every client that receives the push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroKickOut(LeftWheatByAnchor event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        if (TextUtils.equals(event.getUserId(), RoomManager.getMyUserId())) {
            ToastUtils.showResToast(R.string.str_room_tip_kicked_out_seat);
        }
        MicroBean microBean = roomData.getMicroBeans().get(event.getOrderNo());
        if (microBean != null) {
            microBean.status = event.getStatus();
            EventBus.getDefault().post(new Room_MsgMicroUpdate(event.getOrderNo(), microBean));
            microSwitch(5);
            notifyUserMicroStatus();
        }
    }

    /**
     * Shows a five-second invite dialog on the current activity. It returns early while mic
     * handling is disabled, for another room, for an unknown seat, or when the invited user
     * already occupies the seat (status 1), which drops repeated invites. Timeout and Cancel both
     * refuse. Agree accepts unless seatType is 2, in which case the gift dialog opens in boss mode
     * and no reply is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroInvited(EmbraceWheat event) {
        if (UserGlobals.micHandlingDisabled) {
            return;
        }
        if (checkRoom(event.getRoomId())) {
            return;
        }
        MicroBean microBean = roomData.getMicroBeans().get(event.getOrderNo());
        if (microBean == null) {
            return;
        }
        MemberBean memberBean = microBean.userInfo;
        if (memberBean != null && microBean.status == 1) {
            if (TextUtils.equals(memberBean.userId, event.getUserId())) {
                return;
            }
        }
        boolean onSeatFlag = event.isOnSeatFlag();
        AppDialog microInvitedDialog = new AppDialog(ActivityStack.getInstance().getCurrentActivity());
        // The timer field is shared, so a new invite cancels the previous countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second, and the label uses whole seconds by integer division; for example,
        // 3998 ms left shows "(3s)". When the five seconds run out the dialog closes and the
        // refusal is sent with the invite token.
        countDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String resultTime = String.valueOf((int) (millisUntilFinished / 1000));
                microInvitedDialog.setBtnStartText(getString(R.string.str_agree) + " (" + resultTime + "s)");
            }

            @Override
            public void onFinish() {
                microInvitedDialog.dismiss();
                refuseMicroInvited(microBean, event.getToken());
            }
        };
        microInvitedDialog.setTitle(R.string.str_tips);
        microInvitedDialog.setDes(R.string.str_room_tip_invited_to_micro);
        microInvitedDialog.setOnPositiveClickListener(R.string.str_agree, new AppDialog.OnPositiveClickListener() {
            @Override
            public void onClick() {
                // seatType 2 opens the gift dialog instead of accepting. The countdown is stopped
                // here, so no refusal is sent either.
                if (event.seatType == 2) {
                    RoomGiftDialogBean bean = new RoomGiftDialogBean();
                    bean.channelType = 1;
                    bean.showFromBoss = true;
                    EventBus.getDefault().post(bean);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    microInvitedDialog.dismiss();
                    return;
                }
                agreeMicroInvited(microBean, event.getToken());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                microInvitedDialog.dismiss();
            }
        });
        microInvitedDialog.setOnNegativeClickListener(R.string.str_cancel, new AppDialog.OnNegativeClickListener() {
            @Override
            public void onClick() {
                refuseMicroInvited(microBean, event.getToken());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                microInvitedDialog.dismiss();
            }
        });
        countDownTimer.start();
        microInvitedDialog.show();
    }

    /**
     * The lock copies the new status, posts it and re-checks the local mic and on-seat status
     * against the updated seats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMicroLock(LockedWheat event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        MicroBean microBean = roomData.getMicroBeans().get(event.getOrderNo());
        if (microBean != null) {
            microBean.status = event.getStatus();
            EventBus.getDefault().post(new Room_MsgMicroUpdate(event.getOrderNo(), microBean));
            microSwitch(2);
            notifyUserMicroStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketListener(SocketEvent event) {
        throw null;
    }


    /**
     * Asks on the current activity whether to join the voice channel again, and OK runs joinVoice.
     * Nothing is shown when there is no current activity or it is finishing.
     */
    private void reJoinVoice() {
        Activity ac = ActivityStack.getInstance().getCurrentActivity();
        if (ac == null) {
            return;
        }
        if (ac.isFinishing()) {
            return;
        }
        final AppDialog dialog = new AppDialog(ac);
        dialog.setTitle(R.string.str_tips);
        dialog.setDes(R.string.str_room_jonin_try);
        dialog.setOnPositiveClickListener(R.string.str_ok, new AppDialog.OnPositiveClickListener() {
            @Override
            public void onClick() {
                joinVoice();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(R.string.str_cancel, new AppDialog.OnNegativeClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });

        // The dialog window gets an overlay type: TYPE_APPLICATION_OVERLAY from Android 8.0, and
        // TYPE_SYSTEM_ALERT below, where that type is still accepted for app windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * The seat is marked occupied and posted before any server call, so the UI updates at once.
     * eventType 2004 is the value updateInvitedMicro sends and its success path checks for. Engine
     * init, channel join and the server update run only after the audio permission is granted; a
     * denial does nothing further.
     */
    private void agreeMicroInvited(MicroBean microBean, String token) {
        microBean.status = 1;
        microBean.onSeatFlag = false;
        EventBus.getDefault().post(new Room_MsgMicroUpdate(microBean.orderNo, microBean));
        microBean.eventType = 2004;
        checkAudioPermission(new PermissionProxyFragment.PermissionResultCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                RoomVoiceManager.getInstance().initAgora();
                joinVoice();
                updateInvitedMicro(microBean, token);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {

            }
        });
    }

    /**
     * When the permissions in ChannelConfig.permission are already held, the callback runs
     * synchronously with request code 0 and an empty list. Otherwise a proxy fragment asks for
     * them and calls back later.
     */
    public void checkAudioPermission(PermissionProxyFragment.PermissionResultCallback callBack) {
        if (!hasCameraPermission()) {
            audioPermissionTask(callBack);
        } else {
            callBack.onPermissionsGranted(0, new ArrayList<>());
        }
    }

    /**
     * A refusal sends the same seat update with eventType 2005.
     */
    private void refuseMicroInvited(MicroBean microBean, String token) {
        microBean.eventType = 2005;
        updateInvitedMicro(microBean, token);
    }

    /**
     * Finds the seat whose isSelf matches the local user id and stops at the first match. An
     * occupied (status 1), muted seat mutes local audio and recording. An occupied, unmuted seat
     * unmutes local audio and keeps recording muted unless room data's isOpenMicro is true. Any
     * other status, or no own seat, calls microClose. For example, status 1, mute 0 and
     * isOpenMicro false give muteLocalAudio(false) with setRecordingMuted(true).
     */
    private void microSwitch(int source) {
        List<MicroBean> microBeans = roomData.getMicroBeans();
        boolean isOnMic = false;
        for (MicroBean item : microBeans) {
            if (item.isSelf(RoomManager.getMyUserId())) {
                isOnMic = true;
                if (item.status == 1) {
                    if (item.isMute()) {
                        VoiceEngine.getInstance().muteLocalAudio(true);
                        VoiceEngine.getInstance().setRecordingMuted(true);
                    } else {
                        if (RoomManager.getInstance().getRoomData().isOpenMicro()) {
                            VoiceEngine.getInstance().muteLocalAudio(false);
                            VoiceEngine.getInstance().setRecordingMuted(false);
                        } else {
                            VoiceEngine.getInstance().muteLocalAudio(false);
                            VoiceEngine.getInstance().setRecordingMuted(true);
                        }
                    }
                } else {
                    microClose();
                }
                break;
            }
        }
        if (!isOnMic) {
            microClose();
        }
    }

    /**
     * Sets role 1 and mutes local audio; in chat rooms local video and all remote video are muted
     * too. Nothing happens while UserGlobals.micHandlingDisabled is set, which also applies to
     * every microSwitch and leaveMicro call that reaches it.
     */
    private void microClose() {
        if (UserGlobals.micHandlingDisabled) {
            return;
        }
        VoiceEngine.getInstance().setRole(1);
        VoiceEngine.getInstance().muteLocalAudio(true);
        if (RoomManager.getInstance().getRoomData().isChatRoom()) {
            VoiceEngine.getInstance().muteLocalVideo(true);
            VoiceEngine.getInstance().muteAllRemoteVideo(true);
        }
    }

    /**
     * Counterpart of microClose: role 2 and local audio unmuted, while chat rooms still keep video
     * muted.
     */
    private void microOpen() {
        VoiceEngine.getInstance().setRole(2);
        VoiceEngine.getInstance().muteLocalAudio(false);
        if (RoomManager.getInstance().getRoomData().isChatRoom()) {
            VoiceEngine.getInstance().muteLocalVideo(true);
            VoiceEngine.getInstance().muteAllRemoteVideo(true);
        }
    }

    /**
     * Synchronized, so engine callbacks cannot overlap here, and isChanging rejects a call made
     * while one is in progress. Only state 13 with the socket disconnected takes the user off the
     * seat through leaveMicro; every other combination does nothing.
     */
    public synchronized void stateChanged(final StreamEvent event) {
        if (isChanging) {
            return;
        }
        isChanging = true;
        if (!RoomVoiceManager.getInstance().isSocketConnected()) {
            if (event.state == 13) {
                leaveMicro("stateChanaged:13");
            }
        }
        isChanging = false;
    }

    /**
     * Forces the local user off the seat on the client side. The mic is closed, remote audio
     * muted, the own seat cleared in room data, the seat list reposted and the on-seat status
     * recomputed. The reason is logged through JsonEventLog, together with uid and roomId when
     * roomAo is set.
     */
    public void leaveMicro(String reason) {
        HashMap<String, String> map = new HashMap<>();
        if (roomAo != null) {
            map.put("uid", String.valueOf(roomAo.uid));
            map.put("roomId", String.valueOf(roomAo.roomId));
        }
        map.put("reason", reason);

        microClose();
        VoiceEngine.getInstance().muteRemoteAudio(true);

        // This local variable reads RoomManager again and shadows the roomData field.
        RoomData roomData = RoomManager.getInstance().getRoomData();
        roomData.downMicroSelf();
        EventBus.getDefault().post(new MsgRoomMicroList(roomData.getMicroBeans()));
        notifyUserMicroStatus();

        if (!TextUtils.isEmpty("tamipro_MICRO_LEAVE_EXCEPTION")) {
            android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "tamipro_MICRO_LEAVE_EXCEPTION");
        }
    }

    /**
     * Posts Room_MsgMicroUser(0) when room data says the user is not on the link, then
     * Room_MsgMicroUser(1) if any status-1 seat belongs to the user. Both can be posted in one
     * call, 0 first.
     */
    private void notifyUserMicroStatus() {
        boolean isOnlineRoom = RoomManager.getInstance().getRoomData().isOnTheLink();
        if (!isOnlineRoom) {
            EventBus.getDefault().post(new Room_MsgMicroUser(0));
        }
        List<MicroBean> microBeans = roomData.getMicroBeans();
        for (MicroBean item : microBeans) {
            if (item.status == 1 && item.isSelf(RoomManager.getMyUserId())) {
                EventBus.getDefault().post(new Room_MsgMicroUser(1));
                break;
            }
        }
    }

    /**
     * Sends the answer to a seat invite. No request is made when roomAo is missing, its roomId is
     * empty or "-1", or the seat has no userInfo. Target ids come from the seat's occupant. On
     * success the seat list is reloaded, and an accept (2004) also posts inviteTakeSeatSuccess.
     */
    public void updateInvitedMicro(MicroBean microBean, String token) {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            return;
        }
        if (microBean.userInfo == null) {
            return;
        }
        MicroAo ao = new MicroAo();
        ao.eventType = microBean.eventType;
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = roomAo.roomId;
        ao.orderNo = microBean.orderNo;
        ao.token = token;
        ao.targetAppId = microBean.userInfo.appId;
        ao.targetUserId = microBean.userInfo.userId;
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.updateSeatInfo(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                queryRoomSeatInfoList();
                if (microBean.eventType == 2004) {
                    RoomBean roomBean = RoomManager.getInstance().getRoomData().getRoomBean();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("roomid", roomAo.roomId);
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.inviteTakeSeatSuccess;
                    EventBus.getDefault().post(eventBusBaseData);
                }
            }
        });
    }

    /**
     * Sends a seat change for the given seat with its preset eventType; a null seat sends nothing.
     * Target ids fall back to the seat's own appId and userId when it has no userInfo, and the
     * room id is read from CurrentRoom rather than roomAo.
     */
    public void updateSeatInfo(MicroBean microBean) {
        Log.e("leaveRoomToLive", "      111111");
        if (microBean != null) {
            Log.e("leaveRoomToLive", "      222");
            MicroAo ao = new MicroAo();
            ao.eventType = microBean.eventType;
            ao.userId = RoomManager.getMyUserId();
            ao.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
            ao.targetAppId = microBean.userInfo == null ? microBean.appId : microBean.userInfo.appId;
            ao.targetUserId = microBean.userInfo == null ? microBean.userId : microBean.userInfo.userId;
            ao.orderNo = microBean.orderNo;
            updateSeat(ao);
        }
    }

    /**
     * The success callback does nothing, so local seat data changes only through later seat pushes
     * or seat queries.
     */
    private synchronized void updateSeat(MicroAo ao) {
        RoomModel.getInstance().updateSeatInfo(ao, new RetrofitCallback<Map>() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(Map map) {
            }
        });
    }

    /**
     * Called from the minute poll and from the own-user stream event. It skips when there is no
     * valid room or a check is already running. If the server says the user is not in the room,
     * reEnterRoom is tried. On every success, room info, seats and members are then reloaded, and
     * the socket is reconnected if it is down.
     */
    private synchronized void queryUserInRoom() {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            return;
        }
        if (isExcute) {
            return;
        }
        isExcute = true;
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.queryUserIsInRoom(roomAo, new RetrofitCallback<Boolean>() {
            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                isExcute = false;
            }

            @Override
            public void onSuccess(Boolean isInRoom) {
                isExcute = false;
                if (isInRoom == null || !isInRoom) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("roomid", roomAo.roomId);
                    reEnterRoom();
                }

                queryRoomInfo(false);
                queryRoomSeatInfoList();
                queryOnlineRoomUserList();
                if (!RoomVoiceManager.getInstance().isSocketConnected()) {
                    RoomVoiceManager.getInstance().connect();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                isExcute = false;
            }

            @Override
            public void onError(int returnCode, String msg) {
                super.onError(returnCode, msg);
                isExcute = false;
                // Only this error code, and only while UserGlobals.autoReEnterRoom is set,
                // triggers re-entry and a reload; other errors just clear the flag.
                if (returnCode == 103041005 && UserGlobals.autoReEnterRoom) {
                    reEnterRoom();
                    queryRoomInfo(false);
                    queryRoomSeatInfoList();
                    queryOnlineRoomUserList();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isExcute = false;
            }
        });
    }

    /**
     * Returns true when an event belongs to another room, which makes the handlers return early.
     * Before any roomAo exists it returns false, so events for every room are processed. For
     * example, with roomAo.roomId "7", event id "8" returns true and event id "7" returns false.
     */
    public boolean checkRoom(String rooId) {
        if (roomAo == null) {
            return false;
        }
        return !TextUtils.equals(rooId, roomAo.roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketMsgSocketStatusEvent(SocketEvent event) {
    }

    /**
     * Loads the first 200 online members. The list callback stores a non-empty list in room data,
     * and the wrapper callback posts the list with the server's totalCount. The wrapper is cast to
     * RoomDataWrapper, so the response must be of that type.
     */
    public void queryOnlineRoomUserList() {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            return;
        }
        MemberAo ao = new MemberAo();
        ao.roomId = roomAo.roomId;
        ao.pageNo = 1;
        ao.pageSize = 200;
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.queryOnlineRoomUserList(ao, new RetrofitCallback<CopyOnWriteArrayList<MemberBean>>() {
            @Override
            public void onSuccess(CopyOnWriteArrayList<MemberBean> memberBeans) {
                if (memberBeans == null || memberBeans.isEmpty()) {
                    return;
                }
                roomData.setMemberBeans(memberBeans);
            }

            @Override
            public void onSuccess(DataWrapper<CopyOnWriteArrayList<MemberBean>> data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                RoomDataWrapper<CopyOnWriteArrayList<MemberBean>> wrapper = (RoomDataWrapper<CopyOnWriteArrayList<MemberBean>>) data;
                int totalCount = wrapper.getTotalCount();
                CopyOnWriteArrayList<MemberBean> beans = wrapper.getData();
                Room_MsgRoomMemberList msgRoomMemberList = new Room_MsgRoomMemberList(beans);
                msgRoomMemberList.totalNum = totalCount;
                EventBus.getDefault().post(msgRoomMemberList);
            }
        });
    }


    /**
     * Reloads room details and fans the changes out. The type and password flags are compared with
     * the stored values before setRoomBean overwrites them, so that order must stay. With isStart
     * true, as from onStartCommand, it also checks PK state and posts RoomJoinedEvent(0).
     */
    public void queryRoomInfo(final boolean isStart) {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            return;
        }
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.queryRoomInfo(roomAo, new RetrofitCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean roomBean) {
                if (roomBean == null) {
                    return;
                }
                if (roomData == null) {
                    return;
                }

                // An empty owner name from the server keeps the previously stored one.
                if (TextUtils.isEmpty(roomBean.userName)) {
                    if (!TextUtils.isEmpty(roomData.getRoomBean().userName)) {
                        roomBean.userName = roomData.getRoomBean().userName;
                    }

                }
                // A type different from CurrentRoom.get().type posts roomTypeChange with the id, type and
                // password.
                if (androidx.concurrent.futures.CurrentRoom.get().type != roomBean.type) {
                    // 游戏房切换动态
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.roomTypeChange;
                    HashMap<String, String> mapParams = new HashMap<>();
                    eventBusBaseData.map = mapParams;
                    mapParams.put("roomId", roomBean.roomId);
                    mapParams.put("type", "" + roomBean.type);
                    mapParams.put("password", roomBean.password);
                    EventBus.getDefault().post(eventBusBaseData);
                }

                // RoomInfoUpdateBean type 7 carries the new password requirement and is posted
                // only when isNeedPwd flipped.
                if (RoomManager.getInstance().getRoomData().getRoomBean().isNeedPwd() != roomBean.isNeedPwd()) {
                    //房间密码变化
                    RoomInfoUpdateBean infoUpdateBean = new RoomInfoUpdateBean();
                    infoUpdateBean.type = 7;
                    infoUpdateBean.isNeedPwd = roomBean.isNeedPwd();
                    EventBus.getDefault().post(infoUpdateBean);
                }
                roomData.setRoomBean(roomBean);
                //更新倒计时时间
                AppActivityManager.Holder.INSTANCE.calculatorStatus = roomBean.counterState;
                // The counter state is written to AppActivityManager first, and the posted
                // CalStateBean carries the remaining time together with that state.
                long time = roomBean.counterLeft;
                EventBus.getDefault().post(new CalStateBean(time, AppActivityManager.Holder.INSTANCE.calculatorStatus));
                RoomManager.getInstance().getRoomData().setIntTakeMicroMode(roomBean.takeMicMode);
                EventBus.getDefault().post(new ThemePushInfo(RoomManager.getInstance().getThemeUrl()));

                if (isStart) {
                    // Inside the fallback, a triggered CP guide suppresses the game event, and a
                    // gameCategory of 0 posts none.
                    queryRoomPkInfo(new Runnable() {
                        @Override
                        public void run() {
                            if (checkCpRoomGuideJoin()) {
                                return;
                            }
                            if (roomBean.gameCategory != 0) {
                                RoomGameEvent gameEvent = new RoomGameEvent();
                                gameEvent.setType(5);
                                gameEvent.setSubCategory(roomBean.gameCategory);
                                EventBus.getDefault().post(gameEvent);
                            }
                        }
                    });
                    // Posted right away, without waiting for the PK reply.
                    EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
                }
            }
        });
    }

    /**
     * Loads seats from the server and attaches to each seat a MemberBean built from its flat user
     * fields, because the seat handlers and microSwitch read occupants through userInfo. An empty
     * reply keeps the stored seats; otherwise they are replaced, posted, and the local mic derived
     * again.
     */
    public void queryRoomSeatInfoList() {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            Gson gson = new Gson();
            String json = gson.toJson(roomAo);
            return;
        }
        MemberAo ao = new MemberAo();
        ao.roomId = roomAo.roomId;
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.queryRoomSeatInfoList(ao, new RetrofitCallback<List<MicroBean>>() {
            @Override
            public void onSuccess(List<MicroBean> microBeans) {
                if (microBeans == null || microBeans.isEmpty()) {
                    return;
                }
                CopyOnWriteArrayList<MicroBean> arrayList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < microBeans.size(); i++) {
                    MicroBean microBean = microBeans.get(i);
                    MemberBean member = new MemberBean();
                    member.userName = microBean.userName;
                    member.avatarUrl = microBean.avatarUrl;
                    member.userId = microBean.userId;
                    member.appId = microBean.appId;
                    member.age = microBean.age;
                    member.identification = microBean.identification;
                    member.uid = microBean.uid;
                    member.gender = microBean.gender;
                    member.nobleLevel = microBean.nobleLevel;
                    microBean.userInfo = member;
                    arrayList.add(microBean);
                }
                roomData.setMicroList(arrayList);
                Gson gson = new Gson();
                String json = gson.toJson(microBeans);
                MsgRoomMicroList msgRoomMicroList = new MsgRoomMicroList(arrayList);
                EventBus.getDefault().post(msgRoomMicroList);
                microSwitch(8);
                notifyUserMicroStatus();
            }
        });
    }

    /**
     * Calls enterRoom again with the stored RoomAo, including any password set from the dialog,
     * and isEnterRoom keeps one request at a time. On error, one code shows
     * str_bad_network_reconnect, two exit through showKickOutDialog, and the password code shows
     * the password dialog and stops the minute poll.
     */
    public synchronized void reEnterRoom() {
        roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        if (roomAo == null || TextUtils.isEmpty(roomAo.roomId) || TextUtils.equals("-1", roomAo.roomId)) {
            return;
        }
        if (isEnterRoom) {
            return;
        }
        isEnterRoom = true;
        RoomModel roomModel = RoomModel.getInstance();
        roomModel.enterRoom(roomAo, new RetrofitCallback<RoomBean>() {
            @Override
            public void onError(int returnCode, String msg) {
                super.onError(returnCode, msg);
                isEnterRoom = false;
                if (returnCode == 30090003) {
                    ToastUtils.showResToast(R.string.str_bad_network_reconnect);
                } else if (returnCode == 103041040) {
                    //禁止进入房间
                    showKickOutDialog(R.string.str_block);
                } else if (returnCode == 103041006) {
                    //已被踢出房间
                    showKickOutDialog(R.string.str_room_tip_kicked_out_room);
                } else if (returnCode == 103041016) {
                    //房间设置密码
                    ToastUtils.showNotificationToast(AppContextHolder.context, msg);
                    showPwdDialog();
                    if (countDownTimer1 != null) {
                        countDownTimer1.cancel();
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("roomid", roomAo.roomId);
                params.put("from", msg);
            }

            @Override
            public void onSuccess(RoomBean roomBean) {
                // On success the seat list is reloaded and the channel rejoined. A token in the
                // reply replaces roomAo.token, and the minute poll is cancelled and restarted,
                // which resets its 60 s window.
                isEnterRoom = false;
                queryRoomSeatInfoList();
                joinVoice();
                if (roomBean != null && !TextUtils.isEmpty(roomBean.token)) {
                    roomAo.token = roomBean.token;
                }
                if (countDownTimer1 != null) {
                    countDownTimer1.cancel();
                    countDownTimer1.start();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("roomid", roomAo.roomId);

                        RoomVoiceManager.getInstance().isSocketConnected();
                    }
                }, 1000 * 10);
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                isEnterRoom = false;
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                isEnterRoom = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isEnterRoom = false;
            }
        });
    }

    /**
     * Joins the voice channel for the current room. With user info and roomAo present it
     * initialises the engine if needed, toggles video on a background thread (false for chat
     * rooms, true otherwise), and joins either the CP PK channel from room data or roomAo's
     * channel. Remote audio is then muted unless isOpenVoice. CP and live rooms unmute remote
     * video, and CP and order rooms enable face detection, whose counts come back as stream event
     * 14.
     */
    public void joinVoice() {
        MemberBean memberBean = RoomManager.getUserInfo();
        if (memberBean != null && roomAo != null) {
            VoiceEngine service = VoiceEngine.getInstance();
            if (!service.initialized) {
                RoomVoiceManager.getInstance().initAgora();
            }
            if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                ThreadUtils.runOnBackground(new VideoToggleTask(service, false));
            } else {
                ThreadUtils.runOnBackground(new VideoToggleTask(service, true));
            }
            if (RoomManager.getInstance().cpRoomIsPk()) {
                RoomPkInfoMsg roomPkInfoMsg = RoomManager.getInstance().getRoomData().getRoomPkInfoMsg();
                // The uid goes through String.valueOf and Integer.parseInt, so a value outside the
                // int range throws NumberFormatException.
                service.joinRoom(roomPkInfoMsg.token, roomPkInfoMsg.cname, Integer.parseInt(String.valueOf(memberBean.uid)));
            } else {
                service.joinRoom(roomAo.token, roomAo.cname, Integer.parseInt(String.valueOf(memberBean.uid)));
                String cname = roomAo.cname;
            }
            boolean openVoice = RoomManager.getInstance().getRoomData().isOpenVoice();
            VoiceEngine.getInstance().muteRemoteAudio(!openVoice);
        }
        boolean openVoice = RoomManager.getInstance().getRoomData().isOpenVoice();
        VoiceEngine.getInstance().muteRemoteAudio(!openVoice);

        if (RoomManager.getInstance().getRoomData().isCPRoom() || RoomManager.getInstance().getRoomData().isLiveRoom()) {
            VoiceEngine.getInstance().muteAllRemoteVideo(false);
        }
        if (RoomManager.getInstance().getRoomData().isCPRoom()
                || RoomManager.getInstance().getRoomData().isOrderRoom()) {
            VoiceEngine.getInstance().engine.enableFaceDetection(true);
        }
    }

    /**
     * Reports entry (eventType 1002, eventStatus 1) through accessRoomCallBack. The fields are
     * written onto the shared roomAo, so they stay set on it afterwards.
     */
    private void roomEnter() {
        if (roomAo != null) {
            roomAo.eventStatus = 1;
            roomAo.eventType = 1002;
            RoomCreateProxy.accessRoomCallBack(roomAo, new RetrofitCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                }
            });
        }
    }

    /**
     * The same report with eventType 1003; both methods overwrite eventType on the same RoomAo.
     */
    private void roomLeave() {
        if (roomAo != null) {
            roomAo.eventStatus = 1;
            roomAo.eventType = 1003;
            RoomCreateProxy.accessRoomCallBack(roomAo, new RetrofitCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                }
            });
        }
    }

    /**
     * Ends the session. Without userInfo it tears down at once: room activity finished, channel
     * left, service stopped, room data destroyed. Otherwise isClose allows one closeChat at a
     * time. The request carries the caller's RoomAo filled with user ids, this room's cname and
     * the target from userInfo, and the same teardown runs in the callback's onFinish. If building
     * the request throws, the flag is cleared and no teardown happens.
     */
    private synchronized void close(RoomAo roomAo) {
        if (userInfo == null) {
            ActivityStack.getInstance().finishActivity(LiveRoomActivity.class);
            VoiceEngine.getInstance().leaveRoom();
            stopService(new Intent(AppContextHolder.context, RoomVoiceService.class));
            RoomManager.getInstance().getRoomData().destroy();

            return;
        }
        if (isClose) {
            return;
        }
        isClose = true;
        try {
            roomAo.userId = SessionAndViewUtils.getUserId();
            roomAo.uid = SessionAndViewUtils.getUid();
            roomAo.cname = this.roomAo.cname;
            roomAo.targetUserId = userInfo.userId;
            roomAo.targetAppId = userInfo.appId;
            RoomModel roomModel = RoomModel.getInstance();

            roomModel.closeChat(roomAo, new RetrofitCallback<Map>() {
                @Override
                public void onError(int returnCode, String msg) {
                    super.onError(returnCode, msg);
                    isClose = false;
                }

                @Override
                public void onSuccess(Map aBoolean) {
                    isClose = false;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isClose = false;
                    ActivityStack.getInstance().finishActivity(LiveRoomActivity.class);
                    VoiceEngine.getInstance().leaveRoom();
                    stopService(new Intent(AppContextHolder.context, RoomVoiceService.class));
                    RoomManager.getInstance().getRoomData().destroy();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isClose = false;
        }
    }


    /**
     * Guards close against repeated calls and is cleared by each closeChat callback.
     */
    private volatile boolean isClose = false;

    /**
     * Opened from the password dialog's close icon on the current activity; nothing appears when
     * that activity is missing or finishing. Exiting calls exitRoom with roomAo and finishes the
     * activity only when it is a LiveRoomActivity.
     */
    public void showCloseDialog() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TipsDialog.Builder dialogBuilder = new TipsDialog.Builder(activity);
        dialogBuilder.title = activity.getString(R.string.str_tips);
        dialogBuilder.content = activity.getString(R.string.str_room_tip_micro_lock);

        // The cancel slot carries the confirm text and exits. The confirm slot cancels and
        // brings back the password dialog.
        dialogBuilder.cancelText = activity.getString(R.string.str_confirm);
        dialogBuilder.cancelListener = (dialog, which) -> {
            dialog.dismiss();
            RoomManager.getInstance().exitRoom(activity, roomAo);
            if (activity instanceof LiveRoomActivity) {
                activity.finish();
            }
        };
        dialogBuilder.confirmText = activity.getString(R.string.lucky_wheel_tips_close_cancel);
        dialogBuilder.confirmListener = (dialog, which) -> {
            showPwdDialog();
            dialog.dismiss();
        };
        dialogBuilder.create().show();
    }

    /**
     * exitRoom runs before the activity checks, so the room is left even when no dialog can be
     * shown. A LiveRoomActivity is destroyed first, then the message is shown, and OK finishes it
     * through ActivityStack.
     */
    private void showKickOutDialog(int msg) {
        RoomManager.getInstance().exitRoom(this, roomAo);
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof LiveRoomActivity) {
            ((LiveRoomActivity) activity).destroy();
        }
        final AppDialog dialog = new AppDialog(activity);
        dialog.setTitle(R.string.str_tips);
        dialog.setDes(msg);
        dialog.setOnPositiveClickListener(R.string.str_ok, new AppDialog.OnPositiveClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                ActivityStack.getInstance().finishActivity(LiveRoomActivity.class);
            }
        });
        dialog.show();
    }

    /**
     * Exits the room, then offers OK, which calls reEnterRoom to join again.
     */
    private void showNetWorkErrorDialog(int msg) {
        RoomManager.getInstance().exitRoom(this, roomAo);
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AppDialog dialog = new AppDialog(activity);
        dialog.setTitle(R.string.str_tips);
        dialog.setDes(msg);
        dialog.setOnPositiveClickListener(R.string.str_ok, new AppDialog.OnPositiveClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                reEnterRoom();
            }
        });
        dialog.show();
    }

    /**
     * Shows the level reward dialog with the URL from UserLevelChanged, only when a live current
     * activity exists.
     */
    private void showUserLevelChangeDialog(String urlLevel) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new UserLevelChangeDialog(activity, urlLevel).show();
    }


    /**
     * Sorts socket chat messages for this room into room data's chat list by msgType. Types -1,
     * 3002005, 2, 2406, 9000 and 2412 are always added, 3107 only with content, 2310 goes to
     * addAnnouncement, and 3002007 goes through trumpet merging. Other types are added from other
     * users always, but from the local user only when asy is 1. contentType 1 sets item type 2555
     * for the user's own messages and for msgType 1 from others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomChatReceiver(ChatResMessage event) {
        if (checkRoom(event.getRoomId())) {
            return;
        }
        Log.e("ljh", "ChatResMessage==");
        ChatResMessageMultiItem item = new ChatResMessageMultiItem(event.getMsgType(), event);
        if (event.getMsgType() == -1) {
            ChatResMessage infoBean = new ChatResMessage(1);
            infoBean.setMsgType(-1);
            infoBean.setContent(event.getContent());
            roomData.addChatMessages(item);
        } else if (event.getMsgType() == 3002005) {
            roomData.addChatMessages(item);
        } else if (event.getMsgType() == 2310) {
            addAnnouncement(event);
        } else if (event.getMsgType() == 2 || event.getMsgType() == 2406) {
            roomData.addChatMessages(item);
        } else if (event.getMsgType() == 3002007) {
            // While sender_goodsId is listed in UserGlobals.trumpetMessageKeys, messages are held
            // rather than shown: the first is stored, and later ones add their getBeanFromOthter
            // to it. For example, counts 2 then 3 leave one held message with 5.
            if (!TextUtils.isEmpty(event.goodsId) && !TextUtils.isEmpty(event.getSenderUserId())
                    && UserGlobals.trumpetMessageKeys.containsKey(event.getSenderUserId() + "_" + event.goodsId)) {
                //广播小喇叭 尝试将记录
                String keyEvent = event.getSenderUserId() + "_" + event.goodsId;
                AppHelpers.strippedDebugLog();
                if (hashMap.containsKey(keyEvent)) {
                    ChatResMessage bean = hashMap.get(keyEvent);
                    bean.getBeanFromOthter = bean.getBeanFromOthter + event.getBeanFromOthter;
                    hashMap.put(keyEvent, bean);
                    AppHelpers.strippedDebugLog();
                } else {
                    hashMap.put(keyEvent, event);
                    AppHelpers.strippedDebugLog();
                }
            } else {
                // Once the key is no longer listed, a held message is shown in place of this one
                // and removed, unless its count is 0, in which case both are dropped and the entry
                // stays. Without a held entry, the message is shown only with a non-zero count and
                // non-empty content.
                String global = event.getSenderUserId() + "_" + event.goodsId;
                if (hashMap.containsKey(global)) {
                    ChatResMessage bean = hashMap.get(global);
                    if (bean.getBeanFromOthter == 0) {
                        return;
                    }
                    ChatResMessageMultiItem heldItem = new ChatResMessageMultiItem(event.getMsgType(), bean);
                    hashMap.remove(global);
                    roomData.addChatMessages(heldItem);
                    AppHelpers.strippedDebugLog();
                } else {
                    if (event.getBeanFromOthter == 0 || TextUtils.isEmpty(event.getContent())) {
                        return;
                    }
                    roomData.addChatMessages(item);
                }
            }
        } else if (event.getMsgType() == 9000) {
            roomData.addChatMessages(item);
        } else if (event.getMsgType() == 3107) {
            if (item.getChatResMessage().getContent() != null) {
                roomData.addChatMessages(item);
            }
        } else if (event.getMsgType() == 2412) {
            roomData.addChatMessages(item);
        } else {
            if (TextUtils.equals(item.getChatResMessage().getUserId(), SessionAndViewUtils.getRegisterBean(this).userInfo.userId)
            ) {
                if (item.getChatResMessage().asy == 1) {
                    if (event.contentType == 1) {
                        item.setItemType(2555);
                    }
                    roomData.addChatMessages(item);
                }
            } else {
                if (event.getMsgType() == 1
                        && event.contentType == 1) {
                    item.setItemType(2555);
                }
                roomData.addChatMessages(item);
            }
        }
    }

    /**
     * The announcement text is saved on CurrentRoom and also added to the chat list as a 2310
     * item.
     */
    private void addAnnouncement(ChatResMessage event) {
        ChatResMessageMultiItem item = new ChatResMessageMultiItem(2310, event);
        androidx.concurrent.futures.CurrentRoom.get().announcement = event.getContent();
        roomData.addChatMessages(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLevelChanage(UserLevelChanged changed) {
        showUserLevelChangeDialog(changed.getRewardUrl());
    }


    /**
     * Set when leaving for live mode released a seat; leaveLiveToRoom reads and clears it to apply
     * for a seat again.
     */
    public boolean hasLeaveMic = false;

    /**
     * Handles switching between this room and live mode, only while UserGlobals.liveSwitchEnabled
     * is set. Going to live stops mixing, builds a MemberBean from the registration profile, asks
     * room data for the matching MicroBean, sends a seat update with eventType 2002 and clears
     * pending engine work. Coming back re-registers the engine handler, re-enters the room and, if
     * a seat was released, applies for one later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusBaseData event) {
        if (TextUtils.equals(event.KEY, EventBusBaseData.leaveRoomToLive)) {
            if (UserGlobals.liveSwitchEnabled) {
                VoiceEngine.getInstance().stopMixing();
                MemberBean memberBean = new MemberBean();
                UserInfoBean mine = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
                memberBean.userId = mine.userId;
                memberBean.appId = mine.appId;
                memberBean.userName = mine.nickname;
                memberBean.avatarUrl = mine.headImg;
                memberBean.gender = mine.sex;
                memberBean.age = mine.getAge();
                memberBean.starResource = mine.getStarResource();
                memberBean.uid = mine.id;
                MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(memberBean);
                microBean.eventType = 2002;
                updateSeatInfo(microBean);
                hasLeaveMic = true;
                VoiceEngine.getInstance().clearPending();

            }
        } else if (TextUtils.equals(event.KEY, EventBusBaseData.leaveLiveToRoom)) {
            if (UserGlobals.liveSwitchEnabled) {
                VoiceEngine.getInstance().registerHandler();
                reEnterRoom();
                if (hasLeaveMic) {
                    hasLeaveMic = false;
                    // applyOnSeat runs one second after reEnterRoom sends its request; the reply
                    // of reEnterRoom is not awaited.
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyOnSeat();
                        }
                    }, 1000);

                }
            }
        }
    }

    /**
     * Applies for a seat in RoomManager's room for the local user. A success reply changes nothing
     * locally, and error 103041014 sets the engine role to 2 when the user is the room owner.
     */
    private void applyOnSeat() {
        MicroAo ao = new MicroAo();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.userId = RoomManager.getMyUserId();
        boolean ifAllOn = false;
        HashMap<String, String> mapParams = new HashMap<>();
        if (roomData != null) {
            List<MicroBean> microBeanList = roomData.getMicroBeans();
            for (MicroBean microBean : microBeanList) {
                if (microBean.status == 0) {
                    ifAllOn = true;
                    mapParams.put("status", "1");
                    break;
                }
            }
            if (ifAllOn == false) {
                mapParams.put("status", "0");
            }
        }

        RoomModel roomModel = RoomModel.getInstance();
        roomModel.applyOnSeatInfo(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map o) {
            }

            @Override
            public void onError(int returnCode, String msg) {
                super.onError(returnCode, msg);
                if (returnCode == 103041014) {
                    if (RoomManager.getInstance().getRoomData().isRoomowner()) {
                        VoiceEngine.getInstance().setRole(2);
                    }
                }
            }
        });
    }


    /**
     * Checks every permission listed in ChannelConfig.permission, the same list that
     * audioPermissionTask requests.
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, ChannelConfig.permission);
    }

    /**
     * Requests ChannelConfig.permission through a headless PermissionProxyFragment added to the
     * current activity's content view, with request code 128 matching the annotation. The current
     * activity must be an AppCompatActivity. commitAllowingStateLoss lets the add go through even
     * after the activity has saved its state.
     */
    @AfterPermissionGranted(128)
    private void audioPermissionTask(PermissionProxyFragment.PermissionResultCallback callBack) {
        PermissionProxyFragment proxyFragment = PermissionProxyFragment.newInstance(
                new PermissionArguments(ChannelConfig.permission, 128, "speak", 0), callBack);
        AppCompatActivity ac = (AppCompatActivity) ActivityStack.getInstance().getCurrentActivity();
        FragmentManager fragmentManager = ac.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, proxyFragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * iv_close opens the exit confirmation. Any other view stores pwd on roomAo, re-enters the
     * room and dismisses the password dialog.
     */
    private RoomEnterPwdDialog.OnViewClickListener onViewClickListener = new RoomEnterPwdDialog.OnViewClickListener() {
        @Override
        public void onViewClick(View view, String pwd) {
            if (view.getId() == R.id.iv_close) {
                //退出
                showCloseDialog();
            } else {
                roomAo.password = pwd;
                reEnterRoom();
                enterPwdDialog.dismiss();
            }
        }
    };

    /**
     * The input-completion path does the same as the confirm button: store the password, re-enter,
     * dismiss.
     */
    private RoomEnterPwdDialog.OnInputListener onInputOk = new RoomEnterPwdDialog.OnInputListener() {
        @Override
        public void onInputOk(String pwd) {
            roomAo.password = pwd;
            reEnterRoom();
            enterPwdDialog.dismiss();
        }
    };

    /**
     * Returns without showing anything when there is no current activity or it is finishing or
     * destroyed.
     */
    private void showPwdDialog() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // One dialog is created per activity and reused. It is reset and shown only when not
        // already visible, so a repeated password error does not clear typed input.
        if (enterPwdDialog == null || enterPwdDialog.getOwnerActivity() != activity) {
            enterPwdDialog = new RoomEnterPwdDialog(activity);
            enterPwdDialog.setOwnerActivity(activity);
            enterPwdDialog.setOnViewClickListener(onViewClickListener);
            enterPwdDialog.setOnInputOk(onInputOk);
        }
        if (!enterPwdDialog.isShowing()) {
            //弹层没有显示时才去显示
            enterPwdDialog.resetPwd();
            enterPwdDialog.show();
        }
    }

    /**
     * Reopens LiveRoomActivity for the current roomAo, passing roomAo and userInfo both as extras
     * and in a Bundle, plus the room type as a string; without roomAo it does nothing. cname must
     * hold digits before its first underscore, as in "8821_1", or Integer.parseInt throws before
     * the activity starts.
     */
    private void startRoomActivity() {
        if (roomAo != null) {
            Intent intent = new Intent(this, LiveRoomActivity.class);
            intent.putExtra("roomAo", roomAo);
            intent.putExtra("userInfo", userInfo);

            Bundle mBundle = new Bundle();
            mBundle.putSerializable("userInfo", userInfo);
            mBundle.putSerializable("roomAo", roomAo);

            intent.putExtra("type", String.valueOf(RoomManager.getInstance().getRoomData().getRoomBean().type));
            intent.setClass(this, LiveRoomActivity.class);
            intent.putExtras(mBundle); // Data 对象写入 Intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //否则报错：Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
            int cid = Integer.parseInt(roomAo.cname.split("_")[0]);
            startActivity(intent);
        }
    }

}
