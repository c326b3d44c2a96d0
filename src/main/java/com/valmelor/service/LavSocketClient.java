/*
 * Routes incoming socket pushes to the rest of the app. initSocket checks the SocketConfig and
 * connects. It then registers every handler once, copies the id-to-class table into
 * SocketManager.messageTypes, adds this client to the sender's listeners and attaches a callback
 * that records socket status to Analytics. Each handler either posts the decoded bean, a KeyValue,
 * an EventBusBaseData map or a synthetic ChatResMessage to EventBus, or updates shared state
 * first. That shared state is CurrentRoom, RoomManager's RoomData, UserGlobals maps,
 * AppActivityManager fields and RoomGuideStore flags. Handlers that open dialogs or need the
 * activity stack mostly move to the main thread first.
 */
package com.valmelor.service;

import android.app.Activity;
import android.app.Application;
import android.support.v4.media.JsonEventLog;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.concurrent.futures.CurrentRoom;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.bean.CalStateBean;
import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.room.RoomTypeChangeBean;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.message.pojo.AITalkMsg;
import com.dallavan.match.message.pojo.AlreadyBecomeFanMsg;
import com.dallavan.match.message.pojo.AnchorGetBeansMessage;
import com.dallavan.match.message.pojo.AnchorHonorExpChange;
import com.dallavan.match.message.pojo.AnnouncementMessage;
import com.dallavan.match.message.pojo.ApplyQueueRefreshMsg;
import com.dallavan.match.message.pojo.BanCanceled;
import com.dallavan.match.message.pojo.BossPriceChange;
import com.dallavan.match.message.pojo.BoxLevleMessage;
import com.dallavan.match.message.pojo.BoxResultDetailMsg;
import com.dallavan.match.message.pojo.CalLowestEvent;
import com.dallavan.match.message.pojo.CalPointsMessage;
import com.dallavan.match.message.pojo.ChangeRoomNum;
import com.dallavan.match.message.pojo.ChangeSeatLimitTypeMsg;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.CleanChatMsg;
import com.dallavan.match.message.pojo.CloseMic;
import com.dallavan.match.message.pojo.ComFloatBean;
import com.dallavan.match.message.pojo.ComFlostBeanExtraInfoBean;
import com.dallavan.match.message.pojo.CpHomeUnlockMessage;
import com.dallavan.match.message.pojo.CreateRoomLevelMsg;
import com.dallavan.match.message.pojo.EmbraceWheat;
import com.dallavan.match.message.pojo.EnterRoom;
import com.dallavan.match.message.pojo.ExitRoom;
import com.dallavan.match.message.pojo.FanUpdateMsg;
import com.dallavan.match.message.pojo.GamePKEndMsg;
import com.dallavan.match.message.pojo.GamePKStartMsg;
import com.dallavan.match.message.pojo.GameResultMessage;
import com.dallavan.match.message.pojo.GetBeansMessage;
import com.dallavan.match.message.pojo.GiftMessage;
import com.dallavan.match.message.pojo.GuideFlowMessage;
import com.dallavan.match.message.pojo.GuidePkMsg;
import com.dallavan.match.message.pojo.GuideSendGiftMessage;
import com.dallavan.match.message.pojo.KickedRoom;
import com.dallavan.match.message.pojo.KickedRoomOther;
import com.dallavan.match.message.pojo.LeftWheat;
import com.dallavan.match.message.pojo.LeftWheatByAnchor;
import com.dallavan.match.message.pojo.LockedWheat;
import com.dallavan.match.message.pojo.LockedWheatCancel;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.dallavan.match.message.pojo.LuckyCoinsResult;
import com.dallavan.match.message.pojo.LudoMatchBean;
import com.dallavan.match.message.pojo.MicSortListChanged;
import com.dallavan.match.message.pojo.NewApplyMsg;
import com.dallavan.match.message.pojo.OnWheat;
import com.dallavan.match.message.pojo.PickAnchorMsg;
import com.dallavan.match.message.pojo.PickEndMsg;
import com.dallavan.match.message.pojo.PickGiftBean;
import com.dallavan.match.message.pojo.PickStartMsg;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.PublicMsg;
import com.dallavan.match.message.pojo.RechargeReward;
import com.dallavan.match.message.pojo.RoomOnwerCallMsg;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkInviteMsg;
import com.dallavan.match.message.pojo.Room_PK_who_openMsg;
import com.dallavan.match.message.pojo.Room_SystemMsg;
import com.dallavan.match.message.pojo.SwitchCaLMessage;
import com.dallavan.match.message.pojo.SystemMessage;
import com.dallavan.match.message.pojo.TakeMicModeChangeMsg;
import com.dallavan.match.message.pojo.TextTagMsg;
import com.dallavan.match.message.pojo.ThemePushInfo;
import com.dallavan.match.message.pojo.TopSupportChangeMsg;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.dallavan.match.message.pojo.TopicMessage;
import com.dallavan.match.message.pojo.TopicPushInfo;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.dallavan.match.message.pojo.UserInfoChange;
import com.dallavan.match.message.pojo.UserLevelChanged;
import com.dallavan.match.message.pojo.UserListChanged;
import com.dallavan.match.message.pojo.UserScoreChanged;
import com.dallavan.match.message.pojo.WishGiftMsg;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.ralneria.SocketConfig;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.helper.Room_MyUserHelper;
import com.obnotro.app.room.home.ExclusiveRewardsDialog;
import com.obnotro.app.room.pk.PkUtils;
import com.obnotro.app.room.rook_pk.PkEndDialog;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.float_screen.FloatScreenManager;
import com.obnotro.app.room.widget.ReceiveRoomInviteDialog;
import com.valmelor.UserModel;
import com.valmelor.data.bean.Socket2003Bean;
import com.valmelor.data.bean.Socket2004Bean;
import com.valmelor.data.bean.Socket2005Bean;
import com.valmelor.data.bean.Socket2006Bean;
import com.valmelor.data.bean.Socket2007Bean;
import com.valmelor.data.bean.Socket2008Bean;
import com.valmelor.data.bean.Socket2009Bean;
import com.valmelor.data.bean.Socket2012Bean;
import com.valmelor.data.bean.Socket2019Bean;
import com.valmelor.data.bean.Socket2020Bean;
import com.valmelor.data.bean.Socket2022Bean;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.InCallUtils;

import activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ThreadUtils;

import app.storage.RoomGuideStore;

import app.socket4.MessageRouter;
import app.socket4.Instances;
import app.socket4.SocketManager;
import app.socket4.SocketReconnector;

import listener.MessageListener;
import app.net.SocketCallback;

import app.logging.SlsLogger;

import app.data.ValueHolder;

import app.util.KeyValue;

import connection.SocketConnection;

import dispatch.MessageSender;

import app.socket2.SocketListenerBase;

import analytics.Analytics;

import logging.ErrorLogger;

import locator.ServiceLocator;

import gift.GiftInfo;

import game.GameInfoHelper;

import app.logproducer.AppContextHolder;

/**
 * Process-wide client that maps socket message type ids to bean classes and listeners through
 * putMessage. Most handlers check the current room id and the top activity, then pass the bean, or
 * a ChatResMessage built from it, to EventBus.getDefault().
 */
public class LavSocketClient extends MessageRouter {
    /**
     * Static Application taken from the Activity given to initSocket. It is assigned before the
     * config checks, so it is set even when initSocket then throws.
     */
    private static Application mActivity;
    /**
     * The lazily created single instance returned by getSingle. Its constructor is never called
     * elsewhere in this class.
     */
    private static LavSocketClient socketClient;
    /**
     * Channel name (cname) of the last 2007 call invite that was posted. Starts null. A later 2007
     * with the same cname is logged under "yiha_message2007_same" and not posted again. For
     * example, invites with cname A, A, B: the first A is posted and stored, the second A is
     * dropped, and B is posted and replaces A.
     */
    private String lastChannel;
    /**
     * Guard for registerMessageReceiver: once true, its body is skipped. The field is public, so
     * setting it back to false lets the next call run every putMessage again.
     */
    public boolean hadRegister = false;

    /**
     * Returns the shared client, creating it on first use. The second null check inside the class
     * lock stops two threads that both saw null from each building an instance.
     */
    public static LavSocketClient getSingle() {
        if (socketClient == null) {
            synchronized (LavSocketClient.class) {
                if (socketClient == null) {
                    socketClient = new LavSocketClient();
                }
            }
        }
        return socketClient;
    }

    /**
     * Steps run in a fixed order: check the config, connect, register handlers, copy the type
     * table into SocketManager, add this client as a sender listener, then attach the status
     * callback. A null activity fails at the first line, before any check. The checks run in the
     * order config, context, ip, userId, appId, token, and the first null one throws a
     * RuntimeException with its message.
     */
    public void initSocket(Activity activity,SocketConfig socketConfig) {
        mActivity = activity.getApplication();
        // The manager is fetched once before the lock and is reused after it for messageTypes and
        // sender.
        SocketManager manager = SocketManager.instance;
        // The checks and the connect call run while holding Instances.instance, so they are
        // serialised with any other code that locks the same object.
        synchronized (Instances.instance) {
            if (socketConfig == null) {
                throw new RuntimeException("socketConfig is null , please set socketConfig");
            }
            if (socketConfig.getMContext() == null) {
                throw new RuntimeException("context is null , please set ip");
            }
            if (socketConfig.getMIp() == null) {
                throw new RuntimeException("Ip is null , please set ip");
            }
            if (socketConfig.getMUserId() == null) {
                throw new RuntimeException("userId is null , please set userId");
            }
            if (socketConfig.getMAppId() == null) {
                throw new RuntimeException("appId is null , please set appId");
            }
            if (socketConfig.getMToken() == null) {
                throw new RuntimeException("token is null , please set token");
            }
            // connect is called before setSocketEventListener, so the status callback is attached
            // to socketConfig only after the connection has been started.
            SocketManager.instance.connect(socketConfig);
        }
        // Guarded by hadRegister, so a second initSocket does not register the handlers again. The
        // table copy and the listener insertion below still run on every call.
        registerMessageReceiver();
        // getMessageArray is read only after registerMessageReceiver has run.
        SparseArray<Class<?>> mysparseArray = getMessageArray();
        int size = mysparseArray.size();
        // Copies each id/class pair into SocketManager.messageTypes. SparseArray's keyAt/valueAt
        // walk the pairs by index, and put replaces any class already stored for the same id.
        for (int i = 0; i < size; i++) {
            manager.messageTypes.put(mysparseArray.keyAt(i), mysparseArray.valueAt(i));
        }
        MessageSender sender = manager.sender;
        if (sender != null) {
            // Inserted at index 0, ahead of any listeners already in sender.listeners. Each
            // initSocket call inserts this client again. With no sender, nothing is added.
            sender.listeners.add(0, this);
        }
        // Each callback only records a "ScocketStatus" entry to Analytics or logs through
        // ErrorLogger. None of them changes connection state or the registered handlers.
        socketConfig.setSocketEventListener(new SocketCallback() {

            @Override
            public void onSocketConnected() {
                super.onSocketConnected();
                // The user id is read through UserModel.getUser().getUserInfo(), so that chain
                // must be non-null whenever this callback fires.
                Analytics.instance.record("ScocketStatus", "onSocketConnected", UserModel.getUser().getUserInfo().getId());
            }

            @Override
            public void onSocketConnectionFailed(Exception e) {
                super.onSocketConnectionFailed(e);
                // The exception may be null; then an empty string is recorded in its place.
                Analytics.instance.record("ScocketStatus", "onSocketConnectionFailed", e != null ? e.toString() : "");
            }

            @Override
            public void onSocketDisConnected(Exception e) {
                super.onSocketDisConnected(e);
                Analytics.instance.record("ScocketStatus", "onSocketDisConnected", e != null ? e.toString() : "");
            }

            @Override
            public void onSocketStartReconnect() {
                super.onSocketStartReconnect();
                Analytics.instance.record("ScocketStatus", "onSocketStartReconnect", UserModel.getUser().getUserInfo().getId());
            }

            @Override
            public void onTokenIncorrect() {
                ErrorLogger.logError("","");
                Analytics.instance.record("ScocketStatus", "onTokenIncorrect", UserModel.getUser().getUserInfo().getId());
            }

            @Override
            public void messageNotStatement(String content) {
                super.messageNotStatement(content);
            }

            @Override
            public void onLoginSuccess(String content) {
                Analytics.instance.record("ScocketStatus", "onLoginSuccess", UserModel.getUser().getUserInfo().getId());
            }

            @Override
            public void onTokenInvalid() {
                ErrorLogger.logError("","");
            }

        });
    }

    /**
     * Reports SocketManager's own connection state. Nothing in this class keeps a separate flag
     * for it.
     */
    public boolean isSocketConnected() {
        return SocketManager.instance.isConnected();
    }

    /**
     * Disconnects only when SocketManager holds a connection. hadRegister, the handlers and the
     * sender listener entry are left as they are.
     */
    public void disConnect() {
        SocketConnection socketConnection = SocketManager.instance.connection;
        if (socketConnection != null) {
            socketConnection.disconnect();
        }
    }

    /**
     * Starts a connection through SocketManager without passing a SocketConfig of its own.
     */
    public void connect() {
        SocketManager.instance.connectInBackground();
    }

    /**
     * The same reconnector field is read twice, once typed as SocketListenerBase and once as
     * SocketReconnector. setClosed(false) runs before scheduleReconnect, so the reconnector is
     * marked open when the reconnect is scheduled. A null reconnector skips both calls.
     */
    public void reConnectDelay() {
        SocketManager manager = SocketManager.instance;
        SocketListenerBase baseReconnector = manager.reconnector;
        if (baseReconnector != null) {
            baseReconnector.setClosed(false);
        }
        SocketReconnector reconnector = manager.reconnector;
        if (reconnector != null) {
            reconnector.scheduleReconnect();
        }
    }

    /**
     * Binds each socket type id to a bean class and listener through putMessage. Listeners that
     * need UI or the activity stack hop to the main thread with ThreadUtils.runOnMain or
     * runOnUiThread. The rest post from whichever thread delivers the message.
     */
    @Override
    public void registerMessageReceiver() {
        if(hadRegister)
        {
            return;
        }
        // The flag is set before any putMessage runs, so an exception part way through still
        // leaves it true and the remaining handlers are not registered on a retry.
        hadRegister=true;
        Log.e("zrd","1111");
        //app 视频通话
        putMessage(2007, Socket2007Bean.class, new MessageListener<Socket2007Bean>() {
            @Override
            public void onMessageReceived(Socket2007Bean bean) {
                // The whole 2007 handler holds the class lock, so two invites are handled one at a
                // time and the read and write of lastChannel cannot interleave.
                synchronized (LavSocketClient.class) {
                    // While a call screen is active, a non-null invite is logged with hadRetrun
                    // "true" and dropped. lastChannel is not updated, so the same channel can
                    // still be posted once the call ends.
                    if(InCallUtils.inCallActivity())
                    {
                        if(bean!=null)
                        {
                            HashMap<String, String> values = new HashMap<>();
                            values.put("channel", bean.getCname());
                            values.put("content", new Gson().toJson(bean));
                            values.put("hadRetrun", "true");
                            if(!TextUtils.isEmpty("yiha_message2007"))
                            {
                                SlsLogger.Holder.instance.log("yiha_message2007",new Gson().toJson(values));
                            }
                        }
                        return;
                    }
                    // Every non-null invite outside a call is logged here, before the duplicate
                    // check. A repeated channel is therefore logged twice, once under each key.
                    if(bean!=null) {
                        HashMap<String, String> values = new HashMap<>();
                        values.put("channel", bean.getCname());
                        values.put("content", new Gson().toJson(bean));
                        values.put("hadRetrun", "false");
                        if(!TextUtils.isEmpty("yiha_message2007"))
                        {
                            SlsLogger.Holder.instance.log("yiha_message2007",new Gson().toJson(values));
                        }
                    }
                    // A null invite ends here without being logged or posted.
                    if(bean==null){
                        return;
                    }
                    // TextUtils.equals treats two nulls as equal, so a null cname matches the
                    // initial null lastChannel and the invite is dropped as a repeat.
                    if(TextUtils.equals(bean.getCname(),lastChannel)){
                        HashMap<String, String> values = new HashMap<>();
                        values.put("channel", bean.getCname());
                        values.put("lastChannel", lastChannel);
                        values.put("content", new Gson().toJson(bean));
                        values.put("hadRetrun", "false");
                        if(!TextUtils.isEmpty("yiha_message2007_same"))
                        {
                            SlsLogger.Holder.instance.log("yiha_message2007_same",new Gson().toJson(values));
                        }
                        return;
                    }else{
                        lastChannel=bean.getCname();
                    }
                    // Only invites for a new channel reach this post, and the bean rides in the
                    // KeyValue under "Call_Invite".
                    EventBus.getDefault().post(new KeyValue<>("Call_Invite", bean));
                }
            }
        });
        // Cancel or refuse pushes are posted as "Call_CancelOrRefuse" even when the bean is null.
        // The logging above is skipped in that case.
        putMessage(2006, Socket2006Bean.class, new MessageListener<Socket2006Bean>() {

            @Override
            public void onMessageReceived(Socket2006Bean bean) {
                ErrorLogger.logError("","");
                if(bean!=null) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("channel", bean.getCname());
                    values.put("content", new Gson().toJson(bean));
                    values.put("hadRetrun", "false");
                    if(!TextUtils.isEmpty("yiha_message2006"))
                    {
                        JsonEventLog.log(values,SlsLogger.Holder.instance,"yiha_message2006");
                    }
                }
                //对方取消
                EventBus.getDefault().post(new KeyValue<>("Call_CancelOrRefuse", bean));
            }
        });
        // "Call_Start" is posted with no payload. The bean is used only for logging.
        putMessage(2008, Socket2008Bean.class, new MessageListener<Socket2008Bean>() {
            @Override
            public void onMessageReceived(Socket2008Bean bean) {
                if(bean!=null) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("channel", bean.getCname());
                    values.put("content", new Gson().toJson(bean));
                    if(!TextUtils.isEmpty("yiha_message2008"))
                    {
                        JsonEventLog.log(values,SlsLogger.Holder.instance,"yiha_message2008");
                    }
                }
                ErrorLogger.logError("","");
                EventBus.getDefault().post(new KeyValue<>("Call_Start"));
            }
        });
        // Types 2020, 2019 and 2022 are registered so they can be decoded. Their listeners only
        // call ErrorLogger.logError and post nothing.
        putMessage(2020, Socket2020Bean.class, new MessageListener<Socket2020Bean>() {
            @Override
            public void onMessageReceived(Socket2020Bean bean) {
                ErrorLogger.logError("","");
            }
        });
        // Only a non-null bean produces an event, and that event carries the cname string under
        // "Socket2005Bean", not the bean.
        putMessage(2005, Socket2005Bean.class, new MessageListener<Socket2005Bean>() {
            @Override
            public void onMessageReceived(Socket2005Bean bean) {
                if(bean!=null) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("channel", bean.getCname());
                    values.put("content", new Gson().toJson(bean));
                    if(!TextUtils.isEmpty("yiha_message2005"))
                    {
                        JsonEventLog.log(values,SlsLogger.Holder.instance,"yiha_message2005");
                    }
                    KeyValue config = new KeyValue("Socket2005Bean", bean.getCname());
                    EventBus.getDefault().post(config);
                }
                ErrorLogger.logError("","");
            }
        });
        putMessage(2019, Socket2019Bean.class, new MessageListener<Socket2019Bean>() {
            @Override
            public void onMessageReceived(Socket2019Bean bean) {
                ErrorLogger.logError("","");
            }
        });
        putMessage(2022, Socket2022Bean.class, new MessageListener<Socket2022Bean>() {
            @Override
            public void onMessageReceived(Socket2022Bean bean) {
                ErrorLogger.logError("","");
            }
        });

        //主播状态改变
        putMessage(2012, Socket2012Bean.class, new MessageListener<Socket2012Bean>() {
            @Override
            public void onMessageReceived(Socket2012Bean bean) {
                // Both appId and userId must be non-empty. The stored entry is keyed by bean.id,
                // not by either of the checked fields.
                if (TextUtils.isEmpty(bean.appId) || TextUtils.isEmpty(bean.userId)) {
                    return;
                }
                // The status is stored in UserGlobals.anchorStates before "AnchorStateChange" is
                // posted, so receivers of that event already find the new value.
                UserGlobals.anchorStates.put(bean.id, bean.status);
                KeyValue value = new KeyValue("AnchorStateChange", bean);
                EventBus.getDefault().post(value);
            }
        });
        // The gold value is narrowed with intValue before HomeHelper.insertGold stores it.
        // "Change_Enough" carrying the bean is posted first, then a bare "RefreshVipORBean".
        putMessage(2004, Socket2004Bean.class, new MessageListener<Socket2004Bean>() {
            @Override
            public void onMessageReceived(Socket2004Bean msg) {
                HomeHelper.insertGold(msg.getUserGold().intValue());
                KeyValue keygoldValue = new KeyValue("Change_Enough", msg);
                EventBus.getDefault().post(keygoldValue);
                EventBus.getDefault().post(new KeyValue("RefreshVipORBean"));
            }
        });
        // A null bean is dropped. Otherwise it is posted under EventBusBaseData.SpecialEffectGift
        // before the error log call.
        putMessage(2003, Socket2003Bean.class, new MessageListener<Socket2003Bean>() {

            @Override
            public void onMessageReceived(Socket2003Bean bean) {
                if (bean == null) {
                    return;
                }
                KeyValue value = new KeyValue(EventBusBaseData.SpecialEffectGift, bean);
                EventBus.getDefault().post(value);
                ErrorLogger.logError("","");

            }
        });
        //金币不足
        putMessage(2009, Socket2009Bean.class, new MessageListener<Socket2009Bean>() {
            // "Not_Enough" is posted with the bean as delivered. This listener has no null or room
            // check.
            @Override
            public void onMessageReceived(Socket2009Bean msg) {
                KeyValue value = new KeyValue("Not_Enough", msg);
                EventBus.getDefault().post(value);
            }
        });

        // The helper groups below each register a few raw-forwarding handlers. The Chinese
        // comments between them name each group.
        microOffOrOn();
        //////////////////////////////////麦位解锁和锁定/////////////////////////
        microLockOrUnLock();
        //////////////////////////////////上麦下麦/////////////////////////
        microUpOrDown();
        /////////////////////////////主播邀请用户上麦///////////////////////////////////////
        microInviteOrKick();
        //麦位排序
        putMessage(2302, MicSortListChanged.class, new MessageListener<MicSortListChanged>() {
            // Seat order changes go out as the bean itself, with no room check.
            @Override
            public void onMessageReceived(MicSortListChanged msg) {
                EventBus.getDefault().post(msg);
            }
        });
        /////////////////////////////在线人数改变///////////////////////////////////////
        putMessage(2301, UserListChanged.class, new MessageListener<UserListChanged>() {

            // Online user list changes are forwarded unchanged, with no room check.
            @Override
            public void onMessageReceived(UserListChanged msg) {
                EventBus.getDefault().post(msg);
            }
        });
        /////////////////////////////用户进房间／离开房间（公屏消息）///////////////////////////////////////
        roomReceiver();
        /////////////////////////////房间消息聊天///////////////////////////////////////
        roomChatReceiver();
        /////////////////////////////礼物消息（公屏消息）///////////////////////////////////////
        giftReceiver();
        userReceiver();
        activityReceiver();
        userInfoReceiver();
        topicPushReceiver();
        //主题配置信息推送
        themePushReceiver();
        //开宝箱
        boxReceiver();
        //清空公屏
        cleanChatReceiver();
        //公屏开关
        publicMsgReceiver();
        //PK
        pkReceiver();
        //改变上麦模式
        TakeMicModeChangeReceiver();
        //切换结算接口
        SwitchCalculateReceiver();
        //cp后开启cp空间
        CpHomeUnlockReceiver();
        // Ludo match beans (30130001) are forwarded with no filtering.
        ludoMatchReceiver();
        //跑马灯
        comFloatScreen();
        //房间邀请
        inviteRoomReceiver();
        //金币引导
        getBeanReceiver();
        NewApplyReceiver();
        //申请麦位刷新
        ApplyQueueRefreshReceiver();
        PickSendGiftReceiver();
        //开宝箱结果详细
        boxOpenReceiver();
        roomPkMsg();
        //粉丝
        fansMsg();
        changeSeatLimitTypeReceiver();
        // anchorReceiver relies on the GetBeansMessage listener that getBeanReceiver registered
        // earlier in this method, which it looks up through optReceiver.
        anchorReceiver();
        //礼物心愿值
        wishGiftReceiver();
        //top支持有变更
        topSupportChange();

        roomPKGuide();
        //充值奖励
        rechargeReward();
        gamePKInfoReceiver();
        // aiTalk
        aiTalkReceiver();
    }

    /**
     * The one-time flag "has_show_cp_home" is read on the delivering thread but written on the
     * main thread. It is written only when a live top activity exists, so a push that finds no
     * activity leaves the flag false and the next push tries again.
     */
    private void CpHomeUnlockReceiver() {
        //cp后开启cp空间
        putMessage(3201001, CpHomeUnlockMessage.class, new MessageListener<CpHomeUnlockMessage>() {
            @Override
            public void onMessageReceived(CpHomeUnlockMessage unlockMessage) {
                if (RoomGuideStore.getBoolean(AppContextHolder.context, "has_show_cp_home", false)) return;//只提示一次
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity != null && !topActivity.isFinishing()) {
                            RoomGuideStore.putBoolean(topActivity, "has_show_cp_home", true);
                            EventBus.getDefault().post(unlockMessage);
                        }
                    }
                });
            }
        });
    }

    /**
     * On a matching room, applyCount is set to 1, not incremented. That happens even when the room
     * page is not showing. The NEWAPPLY event itself needs LiveRoomActivity on top and alive.
     */
    private void NewApplyReceiver() {
        putMessage(2329, NewApplyMsg.class, new MessageListener<NewApplyMsg>() {
            @Override
            public void onMessageReceived(NewApplyMsg newApplyMsg) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String roomId = newApplyMsg.getRoomId();
                        if (!TextUtils.equals(roomId, CurrentRoom.get().roomId))
                            return;
                        AppActivityManager.Holder.INSTANCE.applyCount = 1;

                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity == null)
                            return;
                        //判断是否是房间页
                        boolean isInRoom = TextUtils.equals(topActivity.getClass().getSimpleName(), "LiveRoomActivity");
                        if (!isInRoom || topActivity.isDestroyed() || topActivity.isFinishing())//不是房间  || 房间正在销毁
                            return;

                        EventBusBaseData keyValueMap = new EventBusBaseData();
                        keyValueMap.map = new HashMap<>();
                        keyValueMap.KEY = EventBusBaseData.NEWAPPLY;
                        keyValueMap.map.put("userId", newApplyMsg.getUserId());
                        keyValueMap.map.put("nickName", newApplyMsg.getNickName());
                        // seatType is turned into a string by concatenating it with "", because
                        // the map holds only strings. targetId is filled from the message's appId.
                        keyValueMap.map.put("seatType", newApplyMsg.getSeatType() + "");
                        keyValueMap.map.put("targetId", newApplyMsg.getAppId());
                        EventBus.getDefault().post(keyValueMap);
                    }
                });
            }
        });
    }

    /**
     * Forwarded only when its room id equals CurrentRoom.get().roomId. A null msg is dropped.
     */
    private void PickSendGiftReceiver() {
        putMessage(103041009, PickGiftBean.class, new MessageListener<PickGiftBean>() {
            @Override
            public void onMessageReceived(PickGiftBean msg) {

                if (msg == null)
                    return;
                // CurrentRoom.get() is dereferenced directly, so it must return an object even
                // when no room is open.
                String roomId = CurrentRoom.get().roomId;

                if (TextUtils.equals(msg.getRoomId(), roomId))
                    EventBus.getDefault().post(msg);
            }
        });
    }

    /**
     * Turns a bean gain for the anchor into a public-screen line. Type 3015006 is read only as
     * AnchorGetBeansMessage, so its room and beans are also handed to getBeanReceiver's listener.
     */
    private void anchorReceiver() {
        putMessage(3015006, AnchorGetBeansMessage.class, new MessageListener<AnchorGetBeansMessage>() {
            @Override
            public void onMessageReceived(AnchorGetBeansMessage message) {
                // The copy carries only roomId and beans. It is handed to the GetBeansMessage
                // listener before this handler's own room check, so that listener applies its own
                // RoomData and beans > 0 filters.
                GetBeansMessage getBeansMessage = new GetBeansMessage();
                getBeansMessage.roomId = message.roomId;
                getBeansMessage.beans = message.beans;
                ((MessageListener<GetBeansMessage>) optReceiver(GetBeansMessage.class)).onMessageReceived(getBeansMessage);

                RoomData roomData = RoomManager.getInstance().getRoomData();
                // The room is checked against RoomManager's RoomData, not CurrentRoom.get(). A missing
                // RoomData drops the message.
                if (roomData == null || !TextUtils.equals(roomData.getRoomBean().roomId, message.roomId))
                    return;
                // A chat line needs beans > 0 and a non-empty desc. For example, beans 0 with any
                // desc adds nothing to the chat, though the GetBeansMessage copy was already
                // forwarded above.
                if (message.beans <= 0 || TextUtils.isEmpty(message.desc)) {
                    return;
                }

                ChatResMessage msgEvent = new ChatResMessage();
                // 103041011 is used here only as the ChatResMessage type for the html line. The
                // same number is also registered as a socket id for Room_PK_who_openMsg.
                msgEvent.setMsgType(103041011);
                msgEvent.setHtmlContent(message.desc);
                msgEvent.setRoomId(message.roomId);
                EventBus.getDefault().post(msgEvent);
            }
        });
    }

    /**
     * The room id and top activity are checked on the delivering thread, not the main thread. The
     * room page is recognised by the simple class name "LiveRoomActivity", so an activity with any
     * other name does not match.
     */
    private void boxOpenReceiver() {
        //开宝箱结果详细
        putMessage(3015002, BoxResultDetailMsg.class, new MessageListener<BoxResultDetailMsg>() {
            @Override
            public void onMessageReceived(BoxResultDetailMsg msg) {

                //判断房间ID是否相等
                String roomId = msg.getRoomId();
                if (!TextUtils.equals(roomId, CurrentRoom.get().roomId))
                    return;

                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity == null)
                    return;
                //判断是否是房间页
                boolean isInRoom = TextUtils.equals(topActivity.getClass().getSimpleName(), "LiveRoomActivity");
                if (!isInRoom || topActivity.isDestroyed() || topActivity.isFinishing())//不是房间  || 房间正在销毁
                    return;

                EventBus.getDefault().post(msg);
            }
        });
    }

    private void ApplyQueueRefreshReceiver() {
        // Pick-end pushes (103041006) are registered here and forwarded raw, with no room or
        // activity check.
        putMessage(103041006, PickEndMsg.class, new MessageListener<PickEndMsg>() {
            @Override
            public void onMessageReceived(PickEndMsg msg) {

                EventBus.getDefault().post(msg);
            }
        });
        //申请麦位刷新
        putMessage(2328, ApplyQueueRefreshMsg.class, new MessageListener<ApplyQueueRefreshMsg>() {
            @Override
            public void onMessageReceived(ApplyQueueRefreshMsg applyQueueRefreshMsg) {

                // The room and activity checks run on the main thread. Subscribers receive the
                // plain String "apply_queue_refresh", not the bean, so they must subscribe to
                // String events.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {

                        String roomId = applyQueueRefreshMsg.getRoomId();
                        if (!TextUtils.equals(roomId, CurrentRoom.get().roomId))
                            return;


                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity == null)
                            return;
                        //判断是否是房间页
                        boolean isInRoom = TextUtils.equals(topActivity.getClass().getSimpleName(), "LiveRoomActivity");
                        if (!isInRoom || topActivity.isDestroyed() || topActivity.isFinishing())//不是房间  || 房间正在销毁
                            return;

                        EventBus.getDefault().post("apply_queue_refresh");

                    }
                });


            }
        });
    }

    private void SwitchCalculateReceiver() {
//切换结算接口
        putMessage(2314, SwitchCaLMessage.class, new MessageListener<SwitchCaLMessage>() {
            @Override
            public void onMessageReceived(SwitchCaLMessage msg) {
                // A null message or one for another room is dropped before any state changes.
                if (msg == null || !TextUtils.equals(msg.getRoomId(), CurrentRoom.get().roomId))
                    return;

                AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
                long leftSeconds = msg.getLeftSeconds();
                // calculatorStatus is stored on AppActivityManager before CalStateBean is posted,
                // so code reading that field after the event sees the new state.
                manager.calculatorStatus = msg.getState();

                EventBus.getDefault().post(new CalStateBean(leftSeconds, manager.calculatorStatus));

                // RoomData is used without a null check here, so a current room must have RoomData
                // loaded.
                RoomData roomData = RoomManager.getInstance().getRoomData();
                CopyOnWriteArrayList<MicroBean> microBeans = roomData.getMicroBeans();
                // State 0 zeroes giftPoints on every seat and posts CalLowestEvent(0, users). Any
                // other state keeps the points as they are. The refreshed seat list is posted in
                // both cases.
                if (msg.getState() == 0) {
                    for (MicroBean microBean : microBeans) {
                        microBean.giftPoints = 0;
                    }

                    CalLowestEvent calLowestEvent = new CalLowestEvent(0, msg.getUsers());
                    EventBus.getDefault().post(calLowestEvent);
                }
                MsgRoomMicroList event = new MsgRoomMicroList(microBeans);
                EventBus.getDefault().post(event);
            }
        });

        //礼物积分数改变
        putMessage(2315, CalPointsMessage.class, new MessageListener<CalPointsMessage>() {
            @Override
            public void onMessageReceived(CalPointsMessage msg) {

                // Only pushes for CurrentRoom's id change the seat points.
                String roomId = CurrentRoom.get().roomId;
                boolean equals = TextUtils.equals(msg.getRoomId(), roomId);
                if(!equals)
                    return;

                RoomData roomData = RoomManager.getInstance().getRoomData();
                CopyOnWriteArrayList<MicroBean> microBeans = roomData.getMicroBeans();
                List<CalPointsMessage.UsersBean> users = msg.getUsers();
                // For each seat holding a user, the first entry with the same userId sets its
                // giftPoints, and break stops scanning for that seat. Empty seats and users
                // missing from the list keep their old points. For example, seats [u1, empty, u2]
                // with users [{u2, 50}] leaves u1 unchanged and sets u2 to 50.
                for (MicroBean microBean : microBeans) {
                    for (CalPointsMessage.UsersBean usersBean : users) {
                        if(microBean.userInfo!=null) {
                            if (TextUtils.equals(microBean.userInfo.userId, usersBean.getUserId())) {
                                microBean.giftPoints = usersBean.getGiftPoints();
                                break;
                            }
                        }
                    }
                }

                Gson gson = new Gson();
                String s = gson.toJson(microBeans);
                MsgRoomMicroList event = new MsgRoomMicroList(microBeans);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void TakeMicModeChangeReceiver() {
        //改变上麦模式
        putMessage(2327, TakeMicModeChangeMsg.class, new MessageListener<TakeMicModeChangeMsg>() {
            @Override
            public void onMessageReceived(TakeMicModeChangeMsg msg) {
                // The mode is written into RoomData and MsgRoomMicroListChange is posted before
                // any activity check. The chat line is posted whenever a top activity exists.
                // "changeTakeMicMode" is posted only when the live room is showing and alive.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String roomId = msg.getRoomId();

                        if (!TextUtils.equals(roomId, CurrentRoom.get().roomId))
                            return;

                        //改变RoomData
                        RoomManager.getInstance().getRoomData().setIntTakeMicroMode(msg.getTakeMicMode());

                        //创建EventBusBaseData
                        EventBusBaseData eventData = new EventBusBaseData();
                        eventData.KEY = eventData.MsgRoomMicroListChange;
                        EventBus.getDefault().post(eventData);

                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity == null) {
                            return;
                        }
                        //判断是否是房间页
                        boolean isInRoom = TextUtils.equals(topActivity.getClass().getSimpleName(), "LiveRoomActivity");

                        //模拟一个ChatMsg
                        {
                            ChatResMessage chatResMessage = new ChatResMessage();
                            chatResMessage.setMsgType(2327);
                            // Mode 0 selects the free-mode text; any other mode value selects the
                            // apply-mode text.
                            chatResMessage.setContent(msg.getTakeMicMode() == 0 ? AppContextHolder.context.getString(R.string.str_switched_free_mode) : AppContextHolder.context.getString(R.string.str_switched_apply_mode));
                            chatResMessage.setRoomId(roomId);
                            EventBus.getDefault().post(chatResMessage);
                        }

                        if (isInRoom && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
                            EventBus.getDefault().post("changeTakeMicMode");
                        }
                    }
                });
            }
        });
        putMessage(103041011, Room_PK_who_openMsg.class, new MessageListener<Room_PK_who_openMsg>() {
            @Override
            public void onMessageReceived(Room_PK_who_openMsg msg) {
                // The push's content string is passed under "content" with the whoOpenPK key. This
                // handler does no room check.
                EventBusBaseData keyValueMap = new EventBusBaseData();
                keyValueMap.KEY = EventBusBaseData.whoOpenPK;
                keyValueMap.map = new HashMap<>();
                keyValueMap.map.put("content", msg.content);
                EventBus.getDefault().post(keyValueMap);

            }
        });
        //RoomSystemMsg
        putMessage(103041012, Room_SystemMsg.class, new MessageListener<Room_SystemMsg>() {
            @Override
            public void onMessageReceived(Room_SystemMsg msg) {
                // The system-message content and the roomId, converted with String.valueOf, are
                // put in the map under the RoomSysTemMessage key.
                EventBusBaseData keyValueMap = new EventBusBaseData();
                keyValueMap.KEY = EventBusBaseData.RoomSysTemMessage;
                keyValueMap.map = new HashMap<>();
                keyValueMap.map.put("content", msg.content);
                keyValueMap.map.put("roomId", String.valueOf(msg.roomId));
                EventBus.getDefault().post(keyValueMap);

            }
        });
        //回调房主
        putMessage(103041013, RoomOnwerCallMsg.class, new MessageListener<RoomOnwerCallMsg>() {
            @Override
            public void onMessageReceived(RoomOnwerCallMsg msg) {
                // Calls to the room owner are forwarded as the raw bean.
                EventBus.getDefault().post(msg);
            }
        });
    }

    private void activityReceiver() {
        // The bean is posted before GameInfoHelper.update, so subscribers run ahead of the
        // helper's update whenever EventBus delivers on the posting thread.
        putMessage(3001, UpdateGameInfoBean.class, new MessageListener<UpdateGameInfoBean>() {
            @Override
            public void onMessageReceived(UpdateGameInfoBean bean) {
                EventBus.getDefault().post(bean);
                GameInfoHelper.update(bean);
            }
        });
        putMessage(3102, LuckyCoinsInfo.class, new MessageListener<LuckyCoinsInfo>() {
            @Override
            public void onMessageReceived(LuckyCoinsInfo msg) {
                EventBus.getDefault().post(msg);
            }
        });
        // A lucky-coin result becomes a chat line typed 3102, with the whole result as JSON
        // content. The 3102 socket push itself is forwarded above as the raw LuckyCoinsInfo.
        putMessage(3103, LuckyCoinsResult.class, new MessageListener<LuckyCoinsResult>() {
            @Override
            public void onMessageReceived(LuckyCoinsResult msg) {
                ChatResMessage cm = new ChatResMessage();
                cm.setMsgType(3102);
                cm.setContent(AppHelpers.toJson(msg));
                cm.setRoomId(String.valueOf(msg.getRoomId()));
                EventBus.getDefault().post(cm);
            }
        });
    }

    private void aiTalkReceiver() {
        // Only a non-empty roomId is forwarded. type and password are copied into the string map
        // as given, and either may be null there.
        putMessage(103041008, RoomTypeChangeBean.class, new MessageListener<RoomTypeChangeBean>() {
            @Override
            public void onMessageReceived(RoomTypeChangeBean roomBean) {
                if (TextUtils.isEmpty(roomBean.roomId))
                    return;
                EventBusBaseData keyValueMap = new EventBusBaseData();
                keyValueMap.KEY = EventBusBaseData.roomTypeChange;
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("roomId", roomBean.roomId);
                stringStringHashMap.put("type", roomBean.type);
                stringStringHashMap.put("password", roomBean.password);
                keyValueMap.map = stringStringHashMap;
                EventBus.getDefault().post(keyValueMap);
            }
        });
        putMessage(3015012, AITalkMsg.class, new MessageListener<AITalkMsg>() {
            @Override
            public void onMessageReceived(AITalkMsg msg) {
                if (msg == null) {
                    return;
                }
                // only handle messages addressed to the current user
                if (SessionAndViewUtils.getUid() != msg.targetUid)
                    return;

                // The sender's name and avatar are registered with Yiha_Service on the delivering
                // thread, before the main-thread work that may insert the text message.
                ServiceLocator.get(Yiha_Service.class).setUserInfoProvider(String.valueOf(msg.fromUid), msg.nickName, msg.headImg);

                ThreadUtils.runOnMain(new Runnable() {


                    @Override
                    public void run() {
                        EventBusBaseData keyValueMap = new EventBusBaseData();
                        keyValueMap.KEY = EventBusBaseData.showHomeMessageAiMessage;
                        EventBus.getDefault().post(keyValueMap);
                        // contentType 1 only triggers the showHomeMessageAiMessage event. Every
                        // other value also inserts msg.message as a text from fromUid, with false
                        // as the first argument.
                        if (msg.contentType != 1) {
                            ServiceLocator.get(Yiha_Service.class).insertTextMessage(false, String.valueOf(msg.fromUid), msg.message);
                        }
                    }
                });
            }
        });
    }

    private void fansMsg() {
        //粉丝
        putMessage(103041017, AlreadyBecomeFanMsg.class, new MessageListener<AlreadyBecomeFanMsg>() {
            @Override
            public void onMessageReceived(AlreadyBecomeFanMsg msg) {
                // fans is set to true even for a null message and before the activity check. Level
                // and title are copied, and the dialog shown with the message as JSON, only when
                // both a top activity and the message exist.
                CurrentRoom.get().fans = true;
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null && msg != null) {
                    CurrentRoom.get().fansLevel = msg.fansLevel;
                    CurrentRoom.get().fansTitle = msg.fansTitle;
                    topActivity.runOnUiThread(() -> {
                        ServiceLocator.get(RoomService.class).showAlreadyBecomeFansDialog(topActivity,new Gson().toJson(msg));
                    });
                }
            }
        });
        //粉丝更新
        putMessage(103041022, FanUpdateMsg.class, new MessageListener<FanUpdateMsg>() {
            @Override
            public void onMessageReceived(FanUpdateMsg msg) {
                // Only a non-null field overwrites CurrentRoom. For example, a push with fansLevel
                // set and fansTitle null keeps the old title.
                if (msg == null || !TextUtils.equals(msg.roomId, CurrentRoom.get().roomId))
                    return;

                if (msg.fansTitle != null) {
                    CurrentRoom.get().fansTitle = msg.fansTitle;
                }
                if (msg.fansLevel != null) {
                    CurrentRoom.get().fansLevel = msg.fansLevel;
                }
            }
        });
        putMessage(103041021, CreateRoomLevelMsg.class, new MessageListener<CreateRoomLevelMsg>() {
            @Override
            public void onMessageReceived(CreateRoomLevelMsg msg) {

                // The bean is posted from the main thread, with no room filter.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(msg);
                    }
                });
            }
        });
    }

    private void roomPkMsg() {
        // Honor experience (103041020) and boss price (103041019) changes are forwarded raw.
        putMessage(103041020, AnchorHonorExpChange.class, new MessageListener<AnchorHonorExpChange>() {
            @Override
            public void onMessageReceived(AnchorHonorExpChange msg) {
                EventBus.getDefault().post(msg);
            }
        });
        putMessage(103041019, BossPriceChange.class, new MessageListener<BossPriceChange>() {
            @Override
            public void onMessageReceived(BossPriceChange msg) {
                EventBus.getDefault().post(msg);
            }
        });
        putMessage(2324, RoomPkInviteMsg.class, new MessageListener<RoomPkInviteMsg>() {
            @Override
            public void onMessageReceived(RoomPkInviteMsg msg) {
                // The invite is forwarded only when RoomData exists, this user owns the room and
                // the invite targets getMyRoomId(). Otherwise it is dropped silently.
                if (msg != null && RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isRoomowner() && TextUtils.equals(msg.roomId, RoomManager.getInstance().getMyRoomId()))
                    EventBus.getDefault().post(msg);
            }
        });
        // Ids 2321, 2323, 2322 and 103041000 all decode as RoomPkInfoMsg and share
        // realSendRoomPkInfo.
        putMessage(2321, RoomPkInfoMsg.class, new MessageListener<RoomPkInfoMsg>() {
            @Override
            public void onMessageReceived(RoomPkInfoMsg msg) {
                realSendRoomPkInfo(msg);
            }
        });
        putMessage(2323, RoomPkInfoMsg.class, new MessageListener<RoomPkInfoMsg>() {
            @Override
            public void onMessageReceived(RoomPkInfoMsg msg) {
                realSendRoomPkInfo(msg);
            }
        });
        putMessage(2322, RoomPkInfoMsg.class, new MessageListener<RoomPkInfoMsg>() {
            @Override
            public void onMessageReceived(RoomPkInfoMsg msg) {
                realSendRoomPkInfo(msg);
            }
        });
        putMessage(103041000, RoomPkInfoMsg.class, new MessageListener<RoomPkInfoMsg>() {
            @Override
            public void onMessageReceived(RoomPkInfoMsg msg) {
                realSendRoomPkInfo(msg);
            }
        });
    }

    /**
     * The local receipt time is stamped before posting, so every subscriber sees the same
     * startLocalTime. The end dialog is chosen by the bean's own msgType field, not by the socket
     * id it arrived on.
     */
    private void realSendRoomPkInfo(RoomPkInfoMsg msg) {
        if (msg != null) {
            msg.startLocalTime = System.currentTimeMillis();
            EventBus.getDefault().post(msg);

            if (msg.msgType == 2322) {
                endRoomPk(msg);
            }
        }
    }

    private void changeSeatLimitTypeReceiver() {
        putMessage(103041018, ChangeSeatLimitTypeMsg.class, new MessageListener<ChangeSeatLimitTypeMsg>() {
            @Override
            public void onMessageReceived(ChangeSeatLimitTypeMsg msg) {

                // seatFansLevel is stored for a matching room whether or not the room page is
                // showing. The changeSeatLimitType event, which has no payload, needs
                // LiveRoomActivity on top and alive.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String roomId = msg.getRoomId();

                        boolean equals = TextUtils.equals(roomId, CurrentRoom.get().roomId);
                        if (equals) {
                            CurrentRoom.get().seatFansLevel = msg.getSeatFansLevel();
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            if (topActivity == null)
                                return;
                            boolean equals1 = TextUtils.equals(topActivity.getClass().getSimpleName(), "LiveRoomActivity");
                            if (equals1 && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
                                EventBusBaseData keyValueMap = new EventBusBaseData();
                                keyValueMap.KEY = EventBusBaseData.changeSeatLimitType;
                                EventBus.getDefault().post(keyValueMap);

                            }
                        }
                    }
                });


            }
        });
    }

    private void boxReceiver() {
        // Box level pushes (3106) are forwarded raw.
        putMessage(3106, BoxLevleMessage.class, new MessageListener<BoxLevleMessage>() {
            @Override
            public void onMessageReceived(BoxLevleMessage msg) {
                EventBus.getDefault().post(msg);
            }
        });
    }

    private void cleanChatReceiver() {
        putMessage(2326, CleanChatMsg.class, new MessageListener<CleanChatMsg>() {
            @Override
            public void onMessageReceived(CleanChatMsg msg) {


                // The null check runs on the delivering thread; the room match and posting happen
                // on the main thread.
                if (msg == null)
                    return;

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String roomId = msg.getRoomId();

                        if (roomId.equals(CurrentRoom.get().roomId)) {
                            // The toast appears only when msg.getUserId() equals SessionAndViewUtils.getUserId(). A null
                            // user id skips the toast, and the clean line is still posted.
                            if (msg.getUserId() != null && SessionAndViewUtils.getUserId().equals(msg.getUserId()))
                                ToastUtils.showResToast(R.string.str_your_msg_has_been_cleared);
                            // The clean line is typed 9000 and flagged clean, with the cleaner's
                            // name formatted into the text. It is posted for any user in the
                            // matching room.
                            ChatResMessage cm = new ChatResMessage();
                            cm.setRoomId(String.valueOf(msg.getRoomId()));
                            cm.setMsgType(9000);
                            cm.setContent(AppContextHolder.context.getString(R.string.str_cleared_the_chat_message, msg.getUserName()));
                            cm.setClean(true);
                            EventBus.getDefault().post(cm);
                        }

                    }
                });


            }
        });
    }

    private void comFloatScreen() {
        //跑马灯
        putMessage(2410, ComFloatBean.class, new MessageListener<ComFloatBean>() {
            @Override
            public void onMessageReceived(ComFloatBean msg) {

                // Nothing is queued when RoomService.showRoomList() returns false, whatever the
                // message holds.
                boolean b = ServiceLocator.get(RoomService.class).showRoomList();
                if (!b)
                    return;

                if (msg != null) {
                    ArrayList<ComFloatBean> list = new ArrayList<>();
                    // Without barrageDescList, the message is queued as is. With it, each
                    // non-empty desc becomes its own copy that shares every top-level and
                    // extraInfo field except barrageDesc. For example, ["a", "", "b"] queues two
                    // beans, carrying "a" and "b".
                    if (msg.extraInfo == null || msg.extraInfo.barrageDescList == null)
                        list.add(msg);
                    else {
                        for (int i = 0; i < msg.extraInfo.barrageDescList.size(); i++) {
                            String desc = msg.extraInfo.barrageDescList.get(i);
                            if (TextUtils.isEmpty(desc))
                                continue;

                            ComFloatBean comFloatBean = new ComFloatBean();
                            comFloatBean.triggerAvatar = msg.triggerAvatar;
                            comFloatBean.showNum = msg.showNum;
                            comFloatBean.imageUrl = msg.imageUrl;
                            comFloatBean.cname = msg.cname;
                            comFloatBean.roomId = msg.roomId;
                            comFloatBean.needPassword = msg.needPassword;
                            comFloatBean.title = msg.title;
                            comFloatBean.desc = msg.desc;
                            comFloatBean.type = msg.type;
                            comFloatBean.gameType = msg.gameType;
                            comFloatBean.extra = msg.extra;
                            ComFlostBeanExtraInfoBean comFlostBeanExtraInfoBean = new ComFlostBeanExtraInfoBean();
                            comFlostBeanExtraInfoBean.reward = msg.extraInfo.reward;
                            comFlostBeanExtraInfoBean.goodsNum = msg.extraInfo.goodsNum;
                            comFlostBeanExtraInfoBean.goodsUrl = msg.extraInfo.goodsUrl;
                            comFlostBeanExtraInfoBean.nickname = msg.extraInfo.nickname;
                            comFlostBeanExtraInfoBean.barrageImageUrl = msg.extraInfo.barrageImageUrl;
                            comFlostBeanExtraInfoBean.barrageDesc = desc;
                            comFlostBeanExtraInfoBean.styleType = msg.extraInfo.styleType;
                            comFloatBean.extraInfo = comFlostBeanExtraInfoBean;
                            list.add(comFloatBean);
                        }
                    }
                    // An empty barrage list still reaches here and queues an empty list.
                    FloatScreenManager.getInstance().addComFloat2Queue(list);
                }




            }
        });
    }


    /**
     * Runs on the main thread. The PK end dialog opens only over a LiveRoomActivity that is not
     * finishing.
     */
    private void endRoomPk(RoomPkInfoMsg roomPkInfoMsg) {

        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();

                if (topActivity == null
                        || topActivity.isFinishing()
                        || !topActivity.getClass().getSimpleName().equals("LiveRoomActivity"))
                    return;


                new PkEndDialog(topActivity, roomPkInfoMsg).show();

            }
        });

    }

    private void inviteRoomReceiver() {
        putMessage(103041003, InviteRoomMsg.class, new MessageListener<InviteRoomMsg>() {
            @Override
            public void onMessageReceived(InviteRoomMsg msg) {

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {

                        // A null message or a missing roomId is dropped, after the hop to the main
                        // thread.
                        if (msg == null || msg.roomId == null)
                            return;

                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity == null)
                            return;
                        // Invites are not shown while the top activity's simple name is
                        // "LiveActivity", or when they point to this user's own room.
                        if (TextUtils.equals("LiveActivity", topActivity.getClass().getSimpleName()))
                            return;

                        String myRoomId = RoomManager.getInstance().getMyRoomId();
                        if (TextUtils.equals(msg.roomId, myRoomId) || topActivity.isFinishing() || topActivity.isDestroyed())
                            return;

                        //弹窗
                        new ReceiveRoomInviteDialog(topActivity, msg).show();

                    }
                });


            }
        });
    }

    private void ludoMatchReceiver() {
        // Ludo match results are forwarded unfiltered.
        putMessage(30130001, LudoMatchBean.class, new MessageListener<LudoMatchBean>() {
            @Override
            public void onMessageReceived(LudoMatchBean msg) {
                EventBus.getDefault().post(msg);
            }
        });
    }

    private void publicMsgReceiver() {
        //公屏开关
        putMessage(2338, PublicMsg.class, new MessageListener<PublicMsg>() {
            @Override
            public void onMessageReceived(PublicMsg msg) {

                if (msg == null)
                    return;

                // The new messageState is written to the RoomBean before the chat line is posted.
                // The push's roomId is not compared with the current room.
                RoomData roomData = RoomManager.getInstance().getRoomData();
                if (roomData == null)
                    return;
                roomData.getRoomBean().messageState = msg.messageState;


                // 0 opens the public screen with an info line. Any other value posts the disabled
                // line flagged clean.
                if (msg.messageState == 0) {
                    //开启公屏
                    ChatResMessage cm = new ChatResMessage();
                    cm.setRoomId(String.valueOf(msg.roomId));
                    cm.setMsgType(9000);
                    cm.setContent(AppContextHolder.context.getString(R.string.str_public_msg_are_opened));
                    EventBus.getDefault().post(cm);
                } else {
                    //关闭公屏
                    ChatResMessage cm = new ChatResMessage();
                    cm.setRoomId(String.valueOf(msg.roomId));
                    cm.setMsgType(9000);
                    cm.setContent(AppContextHolder.context.getString(R.string.str_public_msg_are_disable));
                    cm.setClean(true);
                    EventBus.getDefault().post(cm);
                }
            }
        });
    }

    /**
     * Start (3107), update (3108) and end (3109) pushes all decode as PkInfoMessage and share
     * realSendPkReceiver.
     */
    private void pkReceiver() {
        //PK开始
        putMessage(3107, PkInfoMessage.class, new MessageListener<PkInfoMessage>() {


            @Override
            public void onMessageReceived(PkInfoMessage bean) {
                realSendPkReceiver(bean);
            }
        });
        putMessage(3108, PkInfoMessage.class, new MessageListener<PkInfoMessage>() {


            @Override
            public void onMessageReceived(PkInfoMessage bean) {
                realSendPkReceiver(bean);
            }
        });
        //PK结束
        putMessage(3109, PkInfoMessage.class, new MessageListener<PkInfoMessage>() {


            @Override
            public void onMessageReceived(PkInfoMessage bean) {
                realSendPkReceiver(bean);
            }
        });
    }

    /**
     * The bean is always posted raw first. Only the bean's msgType 3107 or 3109 adds a chat line,
     * and both lines are typed 3107 with start or end text from PkUtils. 3108 produces no chat
     * line.
     */
    private void realSendPkReceiver(PkInfoMessage bean) {
        EventBus.getDefault().post(bean);
        int msgType = bean.getMsgType();
        ChatResMessage msgEvent = null;
        if (msgType == 3107) {//开启pk模式
            msgEvent = new ChatResMessage();
            msgEvent.setRoomId(String.valueOf(bean.getRoomId()));
            msgEvent.setMsgType(3107);
            msgEvent.setContent(PkUtils.getStartPKMsg(bean));
        } else if (msgType == 3109) {//结束pk模式
            msgEvent = new ChatResMessage();
            msgEvent.setRoomId(String.valueOf(bean.getRoomId()));
            msgEvent.setMsgType(3107);
            msgEvent.setContent(PkUtils.getEndPkMsg(bean));
        }

        if (msgEvent != null) {
            EventBus.getDefault().post(msgEvent);
        }
    }

    private void roomChatReceiver() {
        // 2011 and 2304 share one listener. A chat message is forwarded only when its own msgType
        // is in ChatResMessage.ss, whichever of the two ids it came on.
        int[] ids = {2011, 2304};
        //房间消息
        for (int id : ids) {
            putMessage(id, ChatResMessage.class, new MessageListener<ChatResMessage>() {


                @Override
                public void onMessageReceived(ChatResMessage msg) {

                    msg.toString();
                    if (ChatResMessage.ss.contains(msg.getMsgType())) {
                        EventBus.getDefault().post(msg);
                        if (msg.getOtherPeople() != null && msg.getOtherPeople().contains(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("roomid", RoomManager.getInstance().getMyRoomId());
                        }
                    }

                }
            });
        }

        //房间公告
        putMessage(2310, AnnouncementMessage.class, new MessageListener<AnnouncementMessage>() {
            @Override
            public void onMessageReceived(AnnouncementMessage msg) {
                if (msg == null)
                    return;
                // The announcement is shown as a chat line typed 2310 in the push's room. A null
                // push is dropped.
                ChatResMessage cm = new ChatResMessage();
                cm.setMsgType(2310);
                cm.setContent(msg.getAnnouncement());
                cm.setRoomId(msg.getRoomId());

                EventBus.getDefault().post(cm);

            }
        });
        //系统消息
        putMessage(2305, SystemMessage.class, new MessageListener<SystemMessage>() {
            @Override
            public void onMessageReceived(SystemMessage msg) {

                // System text becomes a chat line typed -1, with no sender fields set.
                ChatResMessage cm = new ChatResMessage();
                cm.setMsgType(-1);
                cm.setContent(msg.getContent());
                cm.setRoomId(msg.getRoomId());

                EventBus.getDefault().post(cm);
            }
        });
        putMessage(2308, GuideSendGiftMessage.class, new MessageListener<GuideSendGiftMessage>() {
            @Override
            public void onMessageReceived(GuideSendGiftMessage msg) {
                // A gift-guide line uses the room user's id as both userId and senderUserId, with
                // that user's nickname and avatar.
                ChatResMessage cm = new ChatResMessage();
                cm.setMsgType(2308);
                cm.setContent(msg.getGuideContent());
                cm.setRoomId(msg.getRoomId());
                cm.setNickName(msg.getNickName());
                cm.setAvater(msg.getHeadImg());
                cm.setUserId(msg.getRoomUserId());
                cm.setSenderUserId(msg.getRoomUserId());

                EventBus.getDefault().post(cm);
            }
        });
        putMessage(2307, GuideFlowMessage.class, new MessageListener<GuideFlowMessage>() {
            @Override
            public void onMessageReceived(GuideFlowMessage msg) {
                //如果用户不是普通用户则不显示
                int identification = RoomManager.getInstance().getRoomData().getIdentification();
                if (identification > 0) return;

                ChatResMessage cm = new ChatResMessage();
                cm.setMsgType(2307);
                cm.setContent(msg.getGuideContent());
                cm.setRoomId(msg.getRoomId());
                cm.setNickName(msg.getNickName());
                cm.setAvater(msg.getHeadImg());
                cm.setUserId(msg.getRoomUserId());
                cm.setSenderUserId(msg.getRoomUserId());

                EventBus.getDefault().post(cm);

                HashMap<String, String> map = new HashMap<>();
                map.put("roomid", msg.getRoomId());
            }
        });
    }

    private void topicPushReceiver() {
        //话题推送
        putMessage(2312, TopicPushInfo.class, new MessageListener<TopicPushInfo>() {
            @Override
            public void onMessageReceived(TopicPushInfo msg) {
                // Two events go out per push: a 9000 chat line with the sender's details, then a
                // TopicMessage whose list is parsed from the topics JSON string.
                ChatResMessage cm = new ChatResMessage();
                cm.setRoomId(String.valueOf(msg.roomId));
                cm.setContent(msg.msg);
                cm.setMsgType(9000);
                cm.setAvater(msg.avatar);
                cm.setUserName(msg.nickname);
                cm.setUserId(msg.userId);
                cm.setSenderUserId(msg.userId);
                cm.setSenderAppId(msg.appId);
                cm.setUserGrade(msg.userGrade);
                EventBus.getDefault().post(cm);

                List<TopicDetailData> topicDetailDataList = AppHelpers.listFromJson(msg.topics, TopicDetailData.class);
                TopicMessage topicMessage = new TopicMessage(msg.type, topicDetailDataList);
                EventBus.getDefault().post(topicMessage);
            }
        });


    }

    private void themePushReceiver() {
        //主题配置信息推送
        putMessage(2313, ThemePushInfo.class, new MessageListener<ThemePushInfo>() {
            @Override
            public void onMessageReceived(ThemePushInfo msg) {

                // Theme configuration pushes are forwarded raw.
                EventBus.getDefault().post(msg);
            }
        });
    }

    private void topSupportChange() {
        //top Msg change
        putMessage(3006001, TopSupportChangeMsg.class, new MessageListener<TopSupportChangeMsg>() {
            @Override
            public void onMessageReceived(TopSupportChangeMsg msg) {

                // Only the topSupportChange key is posted, with no payload; subscribers must fetch
                // the new data themselves.
                if (TextUtils.equals(msg.roomId, CurrentRoom.get().roomId)) {
                    EventBusBaseData map = new EventBusBaseData();
                    map.KEY = EventBusBaseData.topSupportChange;
                    EventBus.getDefault().post(map);
                }
            }
        });

    }

    /**
     * The user's new role (identification) is written to both RoomData and AppActivityManager's
     * roomInfo (roleType) before "userInfoChange" is posted. RoomData must be present.
     */
    private void userInfoReceiver() {
        putMessage(2311, UserInfoChange.class, new MessageListener<UserInfoChange>() {
            @Override
            public void onMessageReceived(UserInfoChange msg) {
                if (msg != null) {
                    RoomManager.getInstance().getRoomData().setIdentification(msg.identification);
                    AppActivityManager.Holder.INSTANCE.roomInfo.roleType = msg.identification;
                    EventBus.getDefault().post("userInfoChange");
                }
            }
        });
    }

    private void roomPKGuide() {
        //PK引导
        putMessage(3002010, GuidePkMsg.class, new MessageListener<GuidePkMsg>() {
            @Override
            public void onMessageReceived(GuidePkMsg msg) {
                // Only pushes for this user's own room pass. A bare RoomPkInviteMsg with
                // inviteType 999 and no room id is posted. Unlike 2324, there is no room-owner
                // check.
                if (msg == null || !android.text.TextUtils.equals(msg.roomId, RoomManager.getInstance().getMyRoomId()))
                    return;
                RoomPkInviteMsg invite = new RoomPkInviteMsg();
                invite.inviteType = 999;
                EventBus.getDefault().post(invite);
            }
        });

    }

    private void rechargeReward() {
        //充值奖励
        putMessage(3015011, RechargeReward.class, new MessageListener<RechargeReward>() {
            @Override
            public void onMessageReceived(RechargeReward msg) {
                // The background state is checked twice: once on arrival and again after the 7000
                // ms delay. A push with no award entries is dropped.
                if (ActivityStack.getInstance().isInBackground())
                    return;
                if (msg == null)
                    return;

                final RechargeReward o = msg;

                if (o == null || o.award == null || o.award.size() == 0)
                    return;


                // The dialog opens over whichever activity is on top 7 seconds later. For example,
                // if the app went to the background 3 seconds after the push, nothing is shown.
                ThreadUtils.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (ActivityStack.getInstance().isInBackground() || topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed())
                            return;
                        new ExclusiveRewardsDialog(topActivity, o).show();
                    }
                }, 7000);
            }
        });
    }

    private void gamePKInfoReceiver() {
        //pk 推送
        putMessage(3015009, GamePKStartMsg.class, new MessageListener<GamePKStartMsg>() {
            @Override
            public void onMessageReceived(GamePKStartMsg msg) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only a matching room gets the event. The ValueHolder carries the start
                        // message as JSON with flag true; the end handler below sets flag false.
                        if (TextUtils.equals(msg.roomId, CurrentRoom.get().roomId)) {
                            ValueHolder keyObject = new ValueHolder();
                            keyObject.text = new Gson().toJson(msg);
                            keyObject.flag = true;
                            EventBus.getDefault().post(keyObject);
                        }
                    }
                });


            }
        });
        putMessage(3015010, GamePKEndMsg.class, new MessageListener<GamePKEndMsg>() {
            @Override
            public void onMessageReceived(GamePKEndMsg msg) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(msg.roomId, CurrentRoom.get().roomId)) {
                            ValueHolder keyObject = new ValueHolder();
                            keyObject.text = new Gson().toJson(msg);
                            keyObject.flag = false;
                            EventBus.getDefault().post(keyObject);
                        }
                    }
                });


            }
        });
    }

    private void wishGiftReceiver() {
        //主播添加礼物心愿
        putMessage(2502, WishGiftMsg.class, new MessageListener<WishGiftMsg>() {
            @Override
            public void onMessageReceived(WishGiftMsg msg) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The whole wish-gift message is passed as JSON under "data", with the
                        // changeWishGift key.
                        if (TextUtils.equals(msg.roomId, CurrentRoom.get().roomId)) {
                            EventBusBaseData keyValueMap = new EventBusBaseData();
                            keyValueMap.KEY = EventBusBaseData.changeWishGift;
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("data", new Gson().toJson(msg));
                            keyValueMap.map = map1;
                            EventBus.getDefault().post(keyValueMap);
                        }
                    }
                });

            }
        });

        //更新文案标签
        putMessage(103041023, TextTagMsg.class, new MessageListener<TextTagMsg>() {
            @Override
            public void onMessageReceived(TextTagMsg msg) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // For the current room, the new text tag goes out under "textTag" with the
                        // updateTextTag key.
                        if (TextUtils.equals(msg.roomId, CurrentRoom.get().roomId)) {
                            EventBusBaseData keyValueMap = new EventBusBaseData();
                            keyValueMap.KEY = EventBusBaseData.updateTextTag;
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("textTag", msg.textTag);
                            keyValueMap.map = map1;
                            EventBus.getDefault().post(keyValueMap);
                        }
                    }
                });

            }
        });
    }

    private void reportReceiveGift() {
        new HashMap<String, String>();
    }

    /**
     * Six gift ids share one listener, and branching uses the bean's own msgType. RoomData must
     * exist and its room must match the gift's room before any branch runs.
     */
    private void giftReceiver() {
        //礼物消息
        int[] ids = {2412, 2404, 2400, 2405, 2406, 2411};
        for (int id : ids) {
            putMessage(id, GiftMessage.class, new MessageListener<GiftMessage>() {
                @Override
                public void onMessageReceived(GiftMessage msg) {
                    RoomData roomData = RoomManager.getInstance().getRoomData();
                    if (roomData == null)
                        return;

                    if (!TextUtils.equals(roomData.getRoomBean().roomId, msg.getRoomId()))
                        return;

                    // 2400 and 2411 are posted raw, except a 2400 with goodsType "22", which is
                    // dropped entirely. 2411 stops after posting, so only 2400 goes on to the
                    // rebate update.
                    if (msg.getMsgType() == 2400
                            || msg.getMsgType() == 2411) {
                        if (msg.getMsgType() == 2400 && TextUtils.equals("22", msg.getGoodsType())) {
                            return;
                        }
                        EventBus.getDefault().post(msg);

                        if (msg.getMsgType() == 2411) {
                            return;
                        }

                        // The receiver label comes from sendType: "2" uses the receiver's
                        // nickname, "1" uses the invite-support text, and anything else uses the
                        // all-users text.
                        String senderName = AppContextHolder.context.getString(R.string.str_allUser);
                        if ("2".equals(msg.getSendType()))
                            senderName = msg.getReceiverNickName();
                        else if ("1".equals(msg.getSendType()))
                            senderName = AppContextHolder.context.getString(R.string.str_invitePeopleSupport);

                        // The key is senderUserId_goodsId_receiverLabel. For example, sender u1
                        // sending goods 7 with sendType "2" to Ann gives "u1_7_Ann". An existing
                        // entry's totalRebate grows by this gift's rebate; a missing key is not
                        // created.
                        String giftKey = msg.getSenderUserId() + "_" + msg.getGoodsId() + "_" + senderName;//key为赠送者userId_礼物id_接受方
                        if (UserGlobals.roomMap.containsKey(giftKey)) {
                            GiftInfo giftInfo = UserGlobals.roomMap.get(giftKey);
                            int temp = giftInfo.totalRebate;
                            giftInfo.totalRebate = temp + msg.getTotalRebate();
                        }
                    } else {
                        // 2406 is posted raw and also becomes a chat line. 2412 becomes a chat
                        // line only. 2404 and 2405 produce nothing after the room check.
                        if (msg.getMsgType() == 2406) {//开宝箱
                            EventBus.getDefault().post(msg);
                            handlerBoxGiftChatMessage(msg);
                        } else if (msg.getMsgType() == 2412) {
                            handlerGiftChatMessage(msg, 2412);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the 2406 chat line from the gift, including blind-box totals and everyoneList. Gifts
     * with showOnScreen false add nothing.
     */
    private void handlerBoxGiftChatMessage(GiftMessage message) {

        if (!message.showOnScreen) {//如果不收在公屏上显示,则直接返回
            return;
        }

        ChatResMessage chatRes = new ChatResMessage();
        chatRes.setRoomId(message.getRoomId());
        chatRes.setAvater(message.getSenderHeadImg());
        chatRes.setSenderUserId(message.getSenderUserId());
        chatRes.setSenderAppId(message.getSenderAppId());
        chatRes.setUserId(message.getSenderUserId());
        chatRes.setUserName(message.getSenderNickName());
        chatRes.setGenderFlag(message.getGenderFlag());
        chatRes.setAge(message.getAge());
        chatRes.setIdentification(message.getIdentification());
        chatRes.setMsgType(2406);
        chatRes.setStarResource(message.getStarResource());
        //礼物消息所需要的
        chatRes.setSendGiftSerialNum(message.getSendGiftSerialNum());
        chatRes.setSendType(message.getSendType());
        chatRes.setReceiverNickName(message.getReceiverNickName());
        chatRes.setGoodsNum(message.getGoodsNum());
        chatRes.setGoodsImgUrl(message.getGoodsImgUrl());
        chatRes.setTotalReward(message.getTotalReward());
        // The rebate is stored as a String on the chat message.
        chatRes.setTotalRebate(String.valueOf(message.getTotalRebate()));
        chatRes.setTotalScore(message.getTotalScore());

        chatRes.setUserMark(message.getUserMark());
        // 设置总盲盒数量
        chatRes.setTotalBlindBoxNum(message.totalBlindBoxNum);
        // 设置盲盒所有人拥有的盲盒数量
        chatRes.everyoneList = message.everyoneList;
        //设置贵族等级
        chatRes.setNobleLevel(message.getNobleLevel());

        chatRes.setBubbleUrl(message.bubbleNinePatch);

        chatRes.setUserGrade(message.userGrade);

        chatRes.charmLevel = message.charmLevel;
        chatRes.anchor = message.anchor;
        chatRes.newUser = message.newUser;
        chatRes.badges = message.badges;
        chatRes.newCharge = message.newCharge;


        chatRes.fansLevel = message.fansLevel;
        chatRes.fansTitle = message.fansTitle;

        EventBus.getDefault().post(chatRes);

        reportReceiveGift();

    }


    private void handlerFloatScreenGift(GiftMessage msg) {
        if(msg!=null&&msg.getReceiverNameList()!=null){
            for (String str :msg.getReceiverNameList()) {

            }
        }
    }

    /**
     * Same copy as the box version, using the given type and mystery rewards instead of the
     * blind-box fields. Rewards are assigned only when non-null, so a null list leaves the chat
     * message's default in place.
     */
    private void handlerGiftChatMessage(GiftMessage message,int msg_type) {
        if (!message.showOnScreen) {//如果不收在公屏上显示,则直接返回
            return;
        }
        ChatResMessage chatRes = new ChatResMessage();
        chatRes.setRoomId(message.getRoomId());
        chatRes.setAvater(message.getSenderHeadImg());
        chatRes.setSenderUserId(message.getSenderUserId());
        chatRes.setSenderAppId(message.getSenderAppId());
        chatRes.setUserId(message.getSenderUserId());
        chatRes.setUserName(message.getSenderNickName());
        chatRes.setGenderFlag(message.getGenderFlag());
        chatRes.setAge(message.getAge());
        chatRes.setIdentification(message.getIdentification());
        chatRes.setMsgType(msg_type);
        chatRes.setStarResource(message.getStarResource());
        //礼物消息所需要的
        chatRes.setSendGiftSerialNum(message.getSendGiftSerialNum());
        chatRes.setSendType(message.getSendType());
        chatRes.setReceiverNickName(message.getReceiverNickName());
        chatRes.setGoodsNum(message.getGoodsNum());
        chatRes.setGoodsImgUrl(message.getGoodsImgUrl());
        chatRes.setTotalReward(message.getTotalReward());
        chatRes.setTotalRebate(String.valueOf(message.getTotalRebate()));
        chatRes.setTotalScore(message.getTotalScore());

        chatRes.setUserMark(message.getUserMark());

        chatRes.setUserMark(message.getUserMark());
        //设置贵族等级
        chatRes.setNobleLevel(message.getNobleLevel());

        chatRes.setBubbleUrl(message.bubbleNinePatch);

        List<GiftMessage.MysteryGiftRewards> mysteryGiftRewards = message.mysteryGiftRewards;
        if (mysteryGiftRewards != null) {
            chatRes.mMysteryGiftRewards = mysteryGiftRewards;
        }

        chatRes.setUserGrade(message.userGrade);
        chatRes.charmLevel = message.charmLevel;
        chatRes.anchor = message.anchor;
        chatRes.newUser = message.newUser;
        chatRes.badges = message.badges;
        chatRes.newCharge = message.newCharge;


        chatRes.fansLevel = message.fansLevel;
        chatRes.fansTitle = message.fansTitle;

        EventBus.getDefault().post(chatRes);

        reportReceiveGift();

    }

    private void getBeanReceiver() {
        putMessage(3015006, GetBeansMessage.class, new MessageListener<GetBeansMessage>() {
            @Override
            public void onMessageReceived(GetBeansMessage msg) {

                // Gains are shown only for the room in RoomData, and a beans value of 0 or less is
                // dropped.
                RoomData roomData = RoomManager.getInstance().getRoomData();
                if (roomData == null || !TextUtils.equals(roomData.getRoomBean().roomId, msg.roomId))
                    return;
                if (msg.beans <= 0)
                    return;
                handlerGetBeanChatMessage(msg);
            }
        });
        //PK结果
        putMessage(3015004, GameResultMessage.class, new MessageListener<GameResultMessage>() {
            // PK results (3015004), pick start (103041004), pick anchor (103041005) and room
            // number changes (2306) are forwarded raw.
            @Override
            public void onMessageReceived(GameResultMessage msg) {
                EventBus.getDefault().post(msg);
            }
        });
        putMessage(103041004, PickStartMsg.class, new MessageListener<PickStartMsg>() {
            @Override
            public void onMessageReceived(PickStartMsg msg) {
                EventBus.getDefault().post(msg);
            }
        });
        //pick 中的AnchorMsg
        putMessage(103041005, PickAnchorMsg.class, new MessageListener<PickAnchorMsg>() {
            @Override
            public void onMessageReceived(PickAnchorMsg msg) {
                EventBus.getDefault().post(msg);
            }
        });
        putMessage(2306, ChangeRoomNum.class, new MessageListener<ChangeRoomNum>() {
            @Override
            public void onMessageReceived(ChangeRoomNum msg) {
                EventBus.getDefault().post(msg);
            }
        });
    }

    private void handlerGetBeanChatMessage(GetBeansMessage msg) {
        // The guide appears at most once. Either the server flag or the local shown flag stops it.
        // The first qualifying push posts a 3002005 line and sets the shown flag, so later pushes
        // stop here.
        if (RoomGuideStore.getBoolean(AppContextHolder.context, "giftGetBeanGuideFromService", false))
            return;

        //房间已经显示
        if (RoomGuideStore.getBoolean(AppContextHolder.context, "giftGetBeanGuide_Show", false))
            return;

        ChatResMessage chatResMessage = new ChatResMessage();
        chatResMessage.setMsgType(3002005);
        chatResMessage.setRoomId(msg.roomId);
        chatResMessage.getBeanFromOthter = msg.beans;

        EventBus.getDefault().post(chatResMessage);
        RoomGuideStore.putBoolean(AppContextHolder.context, "giftGetBeanGuide_Show", true);
    }

    /**
     * Anchor kick-off (2104) and invite-to-seat (2103) are forwarded raw.
     */
    private void microInviteOrKick() {
        //主播让用户下麦..
        putMessage(2104, LeftWheatByAnchor.class, new MessageListener<LeftWheatByAnchor>() {
            @Override
            public void onMessageReceived(LeftWheatByAnchor msg) {
                EventBus.getDefault().post(msg);

            }
        });
		/////////////////////////////主播邀请用户上麦......///////////////////////////////////////
		putMessage(2103, EmbraceWheat.class, new MessageListener<EmbraceWheat>() {
			@Override
			public void onMessageReceived(EmbraceWheat msg) {
				EventBus.getDefault().post(msg);
			}
		});
	}

	/**
	 * Seat join (2101) and seat leave (2102) confirmations are forwarded raw.
	 */
	private void microUpOrDown() {
		// 确认上麦成功
		putMessage(2101, OnWheat.class, new MessageListener<OnWheat>() {
			@Override
			public void onMessageReceived(OnWheat msg) {
				EventBus.getDefault().post(msg);
			}
		});
		/////////////////////////////离开麦位......///////////////////////////////////////
		putMessage(2102, LeftWheat.class, new MessageListener<LeftWheat>() {
			@Override
			public void onMessageReceived(LeftWheat msg) {
				EventBus.getDefault().post(msg);
			}
		});

	}

	/**
	 * Seat unlock (2106) and lock (2105) pushes are forwarded raw.
	 */
	private void microLockOrUnLock() {
		putMessage(2106, LockedWheatCancel.class, new MessageListener<LockedWheatCancel>() {
			@Override
			public void onMessageReceived(LockedWheatCancel msg) {
				EventBus.getDefault().post(msg);
				// 主播取消封麦....
			}
		});
		putMessage(2105, LockedWheat.class, new MessageListener<LockedWheat>() {
			@Override
			public void onMessageReceived(LockedWheat msg) {
				EventBus.getDefault().post(msg);
				// 主播封麦....
			}
		});

	}

	/**
	 * Mic close (2107) and mute lifted (2108) are forwarded raw.
	 */
	private void microOffOrOn() {
		putMessage(2107, CloseMic.class, new MessageListener<CloseMic>() {
			@Override
			public void onMessageReceived(CloseMic msg) {
				EventBus.getDefault().post(msg);
			}
		});
		/////////////////////////////主播取消禁言......///////////////////////////////////////
		putMessage(2108, BanCanceled.class, new MessageListener<BanCanceled>() {
            @Override
            public void onMessageReceived(BanCanceled msg) {
                EventBus.getDefault().post(msg); // 解除禁言
            }
        });
    }

    /**
     * Each change is posted first. The stored RegisterBean is then updated and saved through
     * Room_MyUserHelper.insertUser, so that bean must already exist.
     */
    private void userReceiver() {
        putMessage(2403, UserScoreChanged.class, new MessageListener<UserScoreChanged>() {
            public void onMessageReceived(UserScoreChanged msg) {
                EventBus.getDefault().post(msg);
                RegisterBean registerInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                registerInfo.userInfo.starResource = msg.getStarResource();
                Room_MyUserHelper.insertUser(AppContextHolder.context, registerInfo);
            }
        });
        putMessage(2501, UserLevelChanged.class, new MessageListener<UserLevelChanged>() {
            public void onMessageReceived(UserLevelChanged msg) {
                EventBus.getDefault().post(msg);
                RegisterBean registerInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                registerInfo.userInfo.level = msg.getGrade();
                Room_MyUserHelper.insertUser(AppContextHolder.context, registerInfo);
            }
        });
    }

    private void roomReceiver() {
        //用户进入房间
		putMessage(2201, EnterRoom.class, new MessageListener<EnterRoom>() {
			// With postSticky, EventBus keeps the latest EnterRoom and also delivers it to
			// subscribers that register after it was posted, until it is removed.
			public void onMessageReceived(EnterRoom msg) {
				// EnterRoom is posted sticky, not with post() as every other handler here does.
				EventBus.getDefault().postSticky(msg);
			}
		});

		//用户离开房间
		putMessage(2202, ExitRoom.class, new MessageListener<ExitRoom>() {
			// Exit, kick (2203) and kick-other (103041014) pushes are forwarded raw, with no room
			// check.
			public void onMessageReceived(ExitRoom msg) {
                EventBus.getDefault().post(msg);
			}
		});
		//踢出房间
		putMessage(2203, KickedRoom.class, new MessageListener<KickedRoom>() {
			public void onMessageReceived(KickedRoom msg) {
                EventBus.getDefault().post(msg);
			}
		});
		//踢出房间
		putMessage(103041014, KickedRoomOther.class, new MessageListener<KickedRoomOther>() {
			public void onMessageReceived(KickedRoomOther msg) {
                EventBus.getDefault().post(msg);
			}
		});
	}


    /**
     * Returns true unconditionally; nothing in this class changes the result.
     */
    @Override
    public boolean valid() {
        return true;
    }

}
