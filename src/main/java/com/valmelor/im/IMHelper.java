/*
 * Wraps the RongIM SDK for the app: setting it up, connecting the current user, reacting to
 * incoming messages, and writing messages into the local store. initRongIM configures the SDK: it
 * registers custom message types, swaps in custom UI providers, sets the conversation-list click
 * handler and starts the unread-count observer. IMListener then attaches the receive listener, the
 * portrait-click handler and the portrait image engine. connect reads a stored imToken from
 * RoomGuideStore, or asks the server for a new one, and passes it to reConnect. reConnect clears
 * the stored token and calls connect again when the token is rejected, up to a limit. The static
 * initTime and connectTime fields carry state between these calls.
 */
package com.valmelor.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.Yiha_Service;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.valmelor.JsonUtil;
import com.valmelor.MYApplication;
import com.valmelor.MyExtensionConfig;
import com.valmelor.UserModel;
import com.valmelor.activity.ChatActivity;
import com.valmelor.activity.HomePageActivity;
import com.valmelor.activity.RobotCallFromIMActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AddImUserBean;
import com.valmelor.data.bean.AddImUserResponse;
import com.valmelor.data.bean.FeedBackMessage;
import com.valmelor.data.bean.GiftMessage;
import com.valmelor.data.bean.GuanFangMessage;
import com.valmelor.data.bean.IMAnchorClickAcceptMessage;
import com.valmelor.data.bean.IMAnchorGet2008Message;
import com.valmelor.data.bean.IMPayMessage;
import com.valmelor.data.bean.IMRobotLinkMessage;
import com.valmelor.data.bean.IMRobotLinkMsgBean;
import com.valmelor.data.bean.IMTagTaskMessage;
import com.valmelor.data.bean.LiveMessage;
import com.valmelor.data.bean.RechargeSuccessBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.PayHttpHelper;
import com.valmelor.dialog.RechargeSuccessDialog;
import com.valmelor.dialog.TelegramAttentionDialog;
import com.valmelor.dialog.VipEquityDialog;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.valmelor.util.InCallUtils;

import activity.ActivityStack;

import analytics.Analytics;

import base.DialogTags;

import app.util.KeyValue;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;

import log.LogHelper;

import logging.ErrorLogger;

import app.logging.SlsLogger;

import locator.ServiceLocator;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

/**
 * 关于融云的相关工具类
 */
public class IMHelper {

    /**
     * Wall-clock milliseconds recorded when initRongIM starts. listener reads it to hold back
     * message popups for the first 5000 ms. It stays 0 until initRongIM runs, so before that the
     * window never applies.
     */
    private static long initTime;
    private static   String  TAG = IMHelper.class.getSimpleName();
    /**
     * Counts RC_CONN_TOKEN_INCORRECT errors for the life of the process. In this class it is only
     * ever incremented, and retries continue only while it is below 5.
     */
    private static int connectTime = 0;

    /**
     * 连接融云服务器：本地没有 imToken 时先向服务端申请，拿到后再连接
     */
    public static void connect(){
        // Read once and captured by both the server callback and reConnect, so the nickname and
        // avatar used later are the ones from this moment. It must be non-null, because it is
        // dereferenced right below.
        YihaUserInfo userInfo = UserModel.getUser().getUserInfo();

        //校验token信息
        String imToken = RoomGuideStore.getStringApp("imToken", "");
        // The token is empty both on first login and after onError in reConnect writes "" to force
        // a new token to be fetched.
        if (TextUtils.isEmpty(imToken)) {
            // The request pairs the stored user id and profile with a UserAuthBean that carries
            // the stored login token.
            AddImUserResponse response = new AddImUserResponse();
            response.setAppId("YOUR_APP_ID");
            response.setUserId(RoomGuideStore.getStringApp("userId", ""));
            response.setNickName(userInfo.getNickname());
            response.setHeadImg(userInfo.getHeadImg());

            UserAuthBean userAuthBean = new UserAuthBean();
            userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
            userAuthBean.setAppId("YOUR_APP_ID");
            userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

            ResponseBody<AddImUserResponse> responseBody = new ResponseBody<>();
            responseBody.setUserAuth(userAuthBean);
            responseBody.setBusiness(response);
            // Runs asynchronously, so connect returns before any token exists. If the server
            // fails, answers with a code other than 200, or sends no data, no connection is
            // attempted; only onFault logs anything.
            AccountDataManager.getInstance().postAddImUser(responseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<AddImUserBean>>() {
                @Override
                public void onSuccess(BaseResponse<AddImUserBean> response) {
                    if (response.getCode() == 200 && response.getData() != null) {
                        // The token is saved before connecting, so the next connect call skips the
                        // server. If the server's token is later rejected, onError clears it
                        // again.
                        RoomGuideStore.putStringApp("imToken", response.getData().getImToken());
                        reConnect(response.getData().getImToken(), userInfo);
                    }
                }

                @Override
                public void onFault(String msg) {
                    LogHelper.log("", msg);
                }
            }));
        } else {
            // Reuses the cached token. If RongIM rejects it, reConnect's onError empties it and
            // loops back into connect.
            reConnect(imToken, userInfo);
        }

    }


    /**
     * 初始化IM信息服务
     */
    public static void initRongIM(){
        //初始化融云服务 APPkey
        initTime=System.currentTimeMillis();
        RongIMClient.setServerInfo("navsg01.cn.ronghub.com","upload.qiniup.com");
        // initTime has just been set above, so the 5-second popup window in listener is measured
        // from this initialisation.
        RongIM.init(MYApplication.getApplication(), "YOUR_RONG_APP_KEY", true);
        // Replaces the SDK's row renderer for private conversations in the conversation list with
        // CustomPrivateConversationProvider.
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, new CustomPrivateConversationProvider());
        //融云服务连接状态的监听
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // Every status whose numeric value is neither 0 nor 12 is sent to the SLS logger
                // as IMConnectionFail, along with the current user's id and the numeric code. The
                // switch below runs in all cases.
                if(connectionStatus.getValue()!=0&&connectionStatus.getValue()!=12){
                    HashMap<String, String> map = new HashMap<>();
                    // Requires a logged-in user at the moment the status changes, because
                    // getUserInfo() is dereferenced here.
                    map.put("rongId", UserModel.getUser().getUserInfo().getId());
                    map.put("connectionErrorCode", String.valueOf(connectionStatus.getValue()));
                    if (!TextUtils.isEmpty("IMConnectionFail")) {
                        android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "IMConnectionFail");
                    }
                }
                // Only CONNECTED, NETWORK_UNAVAILABLE and TIMEOUT write a local log line. The
                // other listed states and any unlisted state do nothing here.
                switch (connectionStatus){
                    case CONNECTED://连接成功。
                        ErrorLogger.logInfo("" ,"连接成功");
                        break;
                    case DISCONNECTED://断开连接。
                        break;
                    case CONNECTING://连接中。
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。
                        ErrorLogger.logWarning("网络异常");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                        break;
                    case TOKEN_INCORRECT://Token 不正确。
                        break;
                    case SERVER_INVALID://无法连接到 IM 服务器

                        break;
                    case CONN_UNKNOWN:

                        break;
                    case TIMEOUT://连接超时。

                        ErrorLogger.logInfo("","链接超时");
                        break;
                }
            }
        });

        // Registering these MessageContent classes lets the SDK rebuild them from incoming
        // messages. The app:PayMsg, app:IMRobotLinkMsg and app:tgTaskRewardMsg messages handled in
        // listener depend on this.
        ArrayList<Class<? extends MessageContent>> list=new ArrayList<>();
        list.add(IMPayMessage.class);
        list.add(IMTagTaskMessage.class);
        list.add(IMRobotLinkMessage.class);
        list.add(LiveMessage.class);
        list.add(GiftMessage.class);
        list.add(GuanFangMessage.class);
        list.add(FeedBackMessage.class);
        list.add(IMAnchorGet2008Message.class);
        list.add(IMAnchorClickAcceptMessage.class);


        RongIMClient.registerMessageType(list);
        //融云服务连通后，获取用户信息的方法，提供给融云服务连通聊天界面中对于userid与用户信息的对应表
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(final String imId) {
                // Logs the requested id and always returns null, so profiles shown in chats come
                // only from the cache that saveUserInfo, reConnect and sendGuanFangMsg fill, or
                // from user info attached to messages.
                Log.e("IM", "request==" + imId);
                return null;
            }
        }, true);


        //融云会话界面 Activity 映射为自定义的 ChatActivity
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);

        //融云Extension配置中心初始化（使用自定义的扩展版部分，将自定义扩展框配置类，融入融云）
        MyExtensionConfig mExtensionConfig = new MyExtensionConfig();
        // Gives the SDK the app's own input-extension configuration for the chat screen.
        RongExtensionManager.getInstance().setExtensionConfig(mExtensionConfig);

        //配置融云默认消息体，实现自定义聊天气泡UI
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new Yiha_TextMessageItemProvider());
        // Text and image bubbles are drawn by the app's own providers in place of the SDK's
        // defaults. registerIMProvider later adds the providers for the custom types.
        RongConfigCenter.conversationConfig().replaceMessageProvider(ImageMessageItemProvider.class, new YihaImageMessageItemProvider());

        //注册监听IM服务中对于消息数量的监听
        addUnReadMessageCountChangedObserver();

        /**
         * 会话列表界面点击事件监听listener
         *
         */
        IMCenter.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            // For any target other than 999999999, this looks up the user by vsId and, on code 200
            // with data, opens their personal page through Yiha_Service. A failed lookup is
            // silently ignored. It returns true in every case, including 999999999, so the click
            // is always reported as handled.
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                if(!TextUtils.equals(targetId,"999999999")) {
                    UserDetailsResponse response = new UserDetailsResponse();
                    response.setVsId(targetId);
                    ResponseBody<UserDetailsResponse> request = new ResponseBody<>();
                    request.setBusiness(response);
                    AccountDataManager.getInstance().postUserVsId(request, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<YihaUserInfo> baseResponse) {
                            if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                                YihaUserInfo userInfo = baseResponse.getData();
                                ServiceLocator.get(Yiha_Service.class).startPersonalPage(context,userInfo.getUserId(),userInfo.getNickname(),false,userInfo.getAppId());
                            }
                        }

                        @Override
                        public void onFault(String errorMsg) {
                        }
                    }));
                }
                return true;
            }

            // This callback and the two below return false, which leaves these events to the SDK's
            // default behaviour.
            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                return false;
            }
        });


    }


    /**
     * 消息事件监听处理，当消息到达时触发
     */
    public static RongIMClient.OnReceiveMessageWrapperListener listener=new RongIMClient.OnReceiveMessageWrapperListener() {


        // Popups are decided by content class for text, voice and image messages; every other
        // message is dispatched by its objectName. Every path returns false.
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            new Gson().toJson(message);
            MessageContent messageContent = message.getContent();

            if (messageContent instanceof VoiceMessage || messageContent instanceof ImageMessage || messageContent instanceof TextMessage) {
                // Messages of these three kinds that arrive within 5000 ms of initRongIM get no
                // popup. For example, with initTime = 1,000,000 a message at 1,003,000 gives 3000
                // < 5000 and is skipped, while one at 1,006,000 is shown.
                if(System.currentTimeMillis()-initTime<5000){
                    return false;
                }
                final UserInfo userInfo = messageContent.getUserInfo();
                // A popup needs either user info attached to the content or a sender id of
                // 999999999. A message from any other sender without attached info falls through
                // to the final return with no popup.
                if(userInfo != null || TextUtils.equals(message.getSenderUserId(),"999999999")){
                    // For 999999999 with no attached info, a locally built UserInfo with an empty
                    // portrait Uri stands in for the sender.
                    if(userInfo == null && TextUtils.equals(message.getSenderUserId(),"999999999")){
                        UserInfo proTeamUserInfo = new UserInfo("999999999", "Yiha Pro Team", Uri.parse(""));
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            MessagePushWindow.getInstance().showPushWindow(proTeamUserInfo, textMessage.getContent());
                        } else if (messageContent instanceof VoiceMessage) {
                            MessagePushWindow.getInstance().showPushWindow(proTeamUserInfo, "[Voice]");
                        } else if (messageContent instanceof ImageMessage) {
                            MessagePushWindow.getInstance().showPushWindow(proTeamUserInfo, "[Photo]");
                        }
                    }else{
                        // Text shows its actual content; voice and image show the fixed labels
                        // "[Voice]" and "[Photo]".
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            MessagePushWindow.getInstance().showPushWindow(userInfo, textMessage.getContent());
                        } else if (messageContent instanceof VoiceMessage) {
                            MessagePushWindow.getInstance().showPushWindow(userInfo, "[Voice]");
                        } else if (messageContent instanceof ImageMessage) {
                            MessagePushWindow.getInstance().showPushWindow(userInfo, "[Photo]");
                        }
                    }

                    return false;
                }
            } else {

                // getObjectName() must be non-null here. Names other than the three below are
                // ignored.
                if (message.getObjectName().equals("app:PayMsg")) {
                    // After a payment, the pay configuration and VIP state are refreshed first.
                    // Then the extra JSON is parsed, and it is expected to carry a
                    // RechargeSuccessBean whose amount is set, because it is unboxed to a double.
                    PayHttpHelper.postQueryPayConfigExt();
                    HomeHelper.refreshVip(null);
                    String json = message.getContent().getExtra();
                    RechargeSuccessBean data = new Gson().fromJson(json, RechargeSuccessBean.class);
                    String id = data.getOrderId();
                    String currency = data.getCurrency();
                    Double price = data.getAmount();
                    double amount = price.doubleValue();
                    Bundle parameters = new Bundle();
                    // A missing currency and the literal string "null" both become "INR". For
                    // example, extra {"currency":"null"} gives fb_currency = INR.
                    if (TextUtils.isEmpty(currency) || "null".equals(currency)) {
                        currency = "INR";
                    }
                    parameters.putString("fb_order_id", id);
                    parameters.putString("fb_currency", currency);
                    // When open_facebook is empty or "0", the purchase is sent to the Facebook
                    // AppEventsLogger and yiha_facebook_success is logged. Any other value sends
                    // no purchase event and logs only yiha_facebook_error.
                    String neededStr = AppConfigLookup.getConfigValue("open_facebook");
                    if (TextUtils.isEmpty(neededStr) || TextUtils.equals("0", neededStr)) {
                        onKVEvent(MYApplication.getAppContext(), AppEventsConstants.EVENT_NAME_PURCHASED, amount, parameters);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("content", message.getContent().getExtra());
                        if (!TextUtils.isEmpty("yiha_facebook_success")) {
                            android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "yiha_facebook_success");
                        }

                    }
                    else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("content", message.getContent().getExtra());
                        if (!TextUtils.isEmpty("yiha_facebook_error")) {
                            android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "yiha_facebook_error");
                        }
                    }
                    // Get_Pay_Message is logged with the raw extra on every pay message, whichever
                    // branch ran above.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("content", message.getContent().getExtra());
                    if (!TextUtils.isEmpty("Get_Pay_Message")) {
                        android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "Get_Pay_Message");
                    }
                    // A Handler with no looper argument posts to the current thread's looper.
                    // After 1000 ms it shows the dialog on whichever activity is on top at that
                    // moment, which must be a FragmentActivity: type 0 gets the coin recharge
                    // dialog, and any other type gets the VIP dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (data.getType() == 0) {
                                RechargeSuccessDialog rechargeSuccessDialog = new RechargeSuccessDialog();
                                rechargeSuccessDialog.setData(data.getCoinNum());
                                rechargeSuccessDialog.show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), DialogTags.TAG);
                            } else {
                                VipEquityDialog vipEquityDialog = new VipEquityDialog();
                                vipEquityDialog.show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), DialogTags.TAG);
                            }
                        }
                    }, 1000);
                    // The RECHARGE event is posted right away, before the delayed dialog appears.
                    KeyValue<String> keyValue = new KeyValue<>("RECHARGE");
                    EventBus.getDefault().post(keyValue);
                } else if (message.getObjectName().equals("app:IMRobotLinkMsg")) {

                    //机器人连线消息，跳转到来电页面
                    new Gson().toJson(message);

                    // A robot call screen opens only when the message has content, the user is not
                    // already in a call screen, the user is not VIP, and the extra is non-empty.
                    // The sender id is copied into the parsed bean's uid before it is passed on as
                    // a Serializable extra.
                    if(message.getContent()!=null&&!InCallUtils.inCallActivity()&&!HomeHelper.isVip()){
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (!TextUtils.isEmpty(message.getContent().getExtra())) {
                            String uid = message.getSenderUserId();
                            IMRobotLinkMsgBean data = new Gson().fromJson(message.getContent().getExtra(), IMRobotLinkMsgBean.class);
                            data.uid = uid;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMRobotLinkMsgBean", data);
                            activity.startActivity(new Intent(activity, RobotCallFromIMActivity.class).putExtras(bundle));
                        }
                    }

                } else if (message.getObjectName().equals("app:tgTaskRewardMsg")) {
                    String json = message.getContent().getExtra();
                    if(!TextUtils.isEmpty(json)){
                        // A dialog appears only if parsing gives at least one award.
                        // UserGlobals.telegramRewardShown is set before the dialog is shown, and
                        // the top activity must be an AppCompatActivity.
                        TagTaskInfoBean.TaskInfo infoBean= JsonUtil.parseDataC(json,TagTaskInfoBean.TaskInfo.class);
                        if(infoBean!=null&&infoBean.awardList!=null&&infoBean.awardList.size()>0) {
                            UserGlobals.telegramRewardShown = true;
                            TelegramAttentionDialog telegramAttentionDialog = new TelegramAttentionDialog();
                            telegramAttentionDialog.setData(infoBean.awardList);
                            telegramAttentionDialog.show(((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), "telegramAttentionDialog");
                        }
                    }

                }

            }
            return false;
        }
    };

    /**
     * Forwards each unread-count change to EventBus as a "refreshImUnread" KeyValue that holds the
     * new count.
     */
    public static UnReadMessageManager.IUnReadMessageObserver iUnReadMessageObserver = new UnReadMessageManager.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
             KeyValue<Integer> event=new KeyValue<Integer>("refreshImUnread",count);
             EventBus.getDefault().post(event);
        }
    };
    /**
     * Created lazily by onKVEvent on first use and then reused for later purchase events.
     */
    private static AppEventsLogger mAppEventsLogger;

    /**
     * Removing the shared listener before adding it means repeated calls leave a single
     * registration, not duplicate callbacks.
     */
    public static void IMListener(){


        //注册消息监听
        IMCenter.getInstance().removeOnReceiveMessageListener(listener);
        IMCenter.getInstance().addOnReceiveMessageListener(listener);

        //注册会话界面头像点击事件的监听
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                // userInfo is dereferenced, so the SDK must pass it. For any id other than
                // 999999999, HomePageActivity opens from the top activity with the id as vsId. It
                // returns true in all cases.
                String userId = userInfo.getUserId();
                    //vsId
                    if(!TextUtils.equals(userId,"999999999")) {

                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        activity.startActivity(new Intent(activity, HomePageActivity.class).putExtra("vsId",userId));
                    }
                return true;
            }

            // The remaining click callbacks return false, so the SDK's own handling applies to
            // them.
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

        // Portraits for id 999999999 use the bundled ic_yiha_logo drawable instead of a URL. All
        // others load their URL as a circular image.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine(){
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                // In the conversation list, the check is on the conversation's target id.
                if(conversation.getTargetId()!=null&&TextUtils.equals(conversation.getTargetId(),"999999999")) {
                    ImageLoadUtils.loadCirceImage(imageView, io.rong.imkit.R.drawable.ic_yiha_logo);
                }else{
                    ImageLoadUtils.loadCirceImage(imageView, url);
                }
            }
            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                // Inside a chat, the check is on the message's sender id, and targetId is only
                // tested for null. Messages from 999999999 get the logo, and everyone else,
                // including the current user, loads from the URL.
                if((message.getTargetId()!=null&&TextUtils.equals(message.getSenderUserId(),"999999999"))){
                    ImageLoadUtils.loadCirceImage(imageView, io.rong.imkit.R.drawable.ic_yiha_logo);
                }else{
                    ImageLoadUtils.loadCirceImage(imageView, url);
                }
            }
        });

        //这里来进行将新添加的provider进行注册
        registerIMProvider();
    }

    /**
     * 注册监听IM服务中对于消息数量的监听
     */
    private static void addUnReadMessageCountChangedObserver(){

        // Removing before adding keeps one registration when initRongIM runs more than once.
        // Counts cover private, customer-service and system conversations.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(iUnReadMessageObserver);//此处防止多次注册
        RongIM.getInstance().addUnReadMessageCountChangedObserver(iUnReadMessageObserver,
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.CUSTOMER_SERVICE,
                Conversation.ConversationType.SYSTEM);
    }

    /**
     * Builds the logger from the application context, so an activity passed in is not held by the
     * static field. Each call logs the event name with a numeric value and the parameter bundle.
     */
    public static void onKVEvent(Context context, String iFaceEventKey, double value, Bundle params) {
        if (mAppEventsLogger == null) {
            mAppEventsLogger = AppEventsLogger.newLogger(context.getApplicationContext());
        }
        mAppEventsLogger.logEvent(iFaceEventKey, value, params);
    }

    private static void sendGuanFangMsg() {
        // Does nothing while UserGlobals.officialMessageEnabled is false.
        if (!UserGlobals.officialMessageEnabled) return;
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        GuanFangMessage guanFangMessage = new GuanFangMessage();
        guanFangMessage.setContent("Welcome to Yiha Pro ! If you have any problems on Tami, please report to us through feedback. Have fun on Tami!");
        guanFangMessage.setText1("1.how can I solve this problem?");
        guanFangMessage.setText2("2.how can I…?");
        guanFangMessage.setText3("3.When can I…?");

        // Writes a GuanFangMessage into the local private conversation 999999999 as if it came
        // from that id, stamped with the current time. It is not sent over the network.
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "999999999", "999999999", receivedStatus, guanFangMessage, System.currentTimeMillis(),
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        LogHelper.logDebug("", "");
                        // Only after a successful insert is First_Send_GuanFang written to
                        // MmkvStore and a profile for 999999999, with an empty portrait, put in
                        // the user cache. A failed insert only logs.
                        MmkvStore.putBoolean("First_Send_GuanFang", true);
                        UserInfo userInfo = new UserInfo("999999999", "Yiha Pro Team", Uri.parse(""));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogHelper.logDebug("", "");
                    }
                });
    }

    /**
     * 注册自定义的消息体
     */
    private static void registerIMProvider(){

        // Adds renderers for the custom message classes, including gift and feedback messages. It
        // runs at the end of IMListener.
        RongConfigCenter.conversationConfig().addMessageProvider(new GiftMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new CallMsgProvider());

        RongConfigCenter.conversationConfig().addMessageProvider(new SysMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new FeedBackMsgItemProvider());
    }

    /**
     * 缓存用户信息，适用于消息接收方无法获取用户的资料
     */
    public static void saveUserInfo(String uid,String userName,String url){
        // If any of the three values is empty, nothing is cached, so a partial profile never
        // replaces a cached one. For example, url "" leaves the cache unchanged.
        if( TextUtils.isEmpty(uid)||TextUtils.isEmpty(userName)||TextUtils.isEmpty(url)) return;

        UserInfo userInfo = new UserInfo(uid, userName, Uri.parse(url));
        RongIM.getInstance().refreshUserInfoCache(userInfo);

    }

    /**
     * 发送礼物消息
     */
    public static void senGiftMsg(String targetId,String giftName,String giftPic,String giftNum) {
        // Sends a GiftMessage with the given name, picture and count to targetId in a private
        // conversation, with null push content and push data. All callbacks are empty, so a failed
        // send has no visible effect.
        GiftMessage gifttMessage = new GiftMessage();
        gifttMessage.setGiftName(giftName);
        gifttMessage.setGiftPic(giftPic);
        gifttMessage.setGiftNum(giftNum);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, gifttMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 使用 imToken 连接融云服务
     *
     * @param token 融云 imToken
     * @param info  当前登录用户的信息
     */
    private static void reConnect(String token,YihaUserInfo info){
        // On success the current user becomes the signed-in user. That user's profile is cached
        // and attached to outgoing messages, which is what lets listener on another device find
        // user info for a popup.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * 链接成功
             *
             * @param userId
             */
            @Override
            public void onSuccess(String userId) {
                LogHelper.log("", "");
                // The user id comes from the server's connect result. Nickname and avatar come
                // from the profile captured in connect, and getHeadImg() must not be null for
                // Uri.parse.
                UserInfo userInfo = new UserInfo(userId, info.getNickname(), Uri.parse(info.getHeadImg()));
                userInfo.setUserId(userId);
                userInfo.setName(info.getNickname());
                userInfo.setPortraitUri(Uri.parse(info.getHeadImg()));

                //这个方法至关重要， 因为你要把用户的资料传递到IMkit 。 对应的 必须要调用 清除缓存功能 refreshUserInfoCache方法
                RongIM.getInstance().setCurrentUserInfo(userInfo);


                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);


                // The welcome message is inserted only while RoomGuideStore reports
                // First_Send_GuanFang as unset, and sendGuanFangMsg adds its own enabled check.
                if (!RoomGuideStore.getBooleanApp("First_Send_GuanFang")) {
                    sendGuanFangMsg();
                }
                Analytics.instance.logEvent("IMConnectionSuccess","rongId", UserModel.getUser().getUserInfo().getId());
            }

            /**
             * 连接错误，token 无效时清空本地 token 并重新申请连接（有次数限制）
             * @param connectionErrorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Only a rejected token triggers a retry: the cached token is cleared and connect
                // fetches a new one. Traced through: errors one to four leave connectTime at 1 to
                // 4, all below 5, and each retries. The fifth sets it to 5, after which no more
                // retries happen, so there are at most four refetches.
                if(connectionErrorCode==RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT){
                    connectTime++;
                    if(connectTime<5){
                        RoomGuideStore.putStringApp("imToken", "");
                        connect();
                    }
                }
                LogHelper.log("", "");
                // The failure analytics event is recorded for every error code, retried or not.
                Analytics.instance.logEvent("IMConnectionFail","rongId", UserModel.getUser().getUserInfo().getId());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                // Only a failed database open is recorded, with its numeric status. Success just
                // writes a log line.
                if (databaseOpenStatus != RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS) {
                    Analytics.instance.logEvent("IMConnectionFail","databaseOpenStatus", databaseOpenStatus.getValue()+"");
                }
                LogHelper.log("","");
            }
        });
    }







    /**
     * 在本地插入一条文本消息，isFromMe 为 true 时作为自己发出的消息
     *
     * @param targetId  会话id
     * @param txt       消息
     */
    public static void insertTextMessageYiha(boolean isFromMe,String targetId, String txt ){

        // When isFromMe is true, the text goes into local storage as a SENT outgoing message in
        // the private conversation with targetId. When it is false, it is inserted as incoming
        // with targetId as both conversation and sender. Nothing is sent to the server, and the
        // callbacks ignore both results.
        TextMessage textMessage = TextMessage.obtain(txt);

        Conversation.ConversationType conversationType=Conversation.ConversationType.PRIVATE;
        Message msgs= Message.obtain(targetId,conversationType,textMessage);
        msgs.setSentStatus(Message.SentStatus.RECEIVED);
        msgs.setMessageDirection(Message.MessageDirection.RECEIVE);
        msgs.setMessageId(1);
        msgs.setSentTime(System.currentTimeMillis());
        Message.ReceivedStatus  status=new Message.ReceivedStatus(2);

        if(isFromMe){
            RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, textMessage, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }else{

            RongIM.getInstance().insertIncomingMessage(conversationType, targetId, targetId, status, textMessage, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }


    }


    public static void insertFeedBackMessageYiha(String targetId){

        FeedBackMessage  textMessage =new FeedBackMessage();

        Conversation.ConversationType conversationType=Conversation.ConversationType.PRIVATE;
        Message msgs= Message.obtain(targetId,conversationType,textMessage);
        msgs.setSentStatus(Message.SentStatus.RECEIVED);
        msgs.setMessageDirection(Message.MessageDirection.RECEIVE);
        msgs.setMessageId(1);
        msgs.setSentTime(System.currentTimeMillis());
        Message.ReceivedStatus  status=new Message.ReceivedStatus(8);

            // Inserts an empty FeedBackMessage locally as an incoming message from targetId, using
            // ReceivedStatus(8). The insert's result is ignored.
            RongIM.getInstance().insertIncomingMessage(conversationType, targetId, targetId, status, textMessage, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });



    }


    /**
     * Works like insertTextMessageYiha, but stores a LiveMessage that carries txt, and the
     * incoming branch uses ReceivedStatus(8) instead of 2. Both branches write only to local
     * storage.
     */
    public static void insertLinkMsg(boolean isFromMe,String targetId, String txt ){

        LiveMessage message = new LiveMessage();
        message.setContent(txt);
        Conversation.ConversationType conversationType=Conversation.ConversationType.PRIVATE;
        Message msgs= Message.obtain(targetId,conversationType,message);
        msgs.setSentStatus(Message.SentStatus.RECEIVED);
        msgs.setMessageDirection(Message.MessageDirection.RECEIVE);
        msgs.setMessageId(1);
        msgs.setSentTime(System.currentTimeMillis());
        Message.ReceivedStatus  status=new Message.ReceivedStatus(8);

        if(isFromMe){
            RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, message, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }else{

            RongIM.getInstance().insertIncomingMessage(conversationType, targetId, targetId, status, message, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }


    }



}
