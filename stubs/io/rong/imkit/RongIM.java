// Stand-in for the RongCloud IMKit's RongIM: the kit's facade. init, connect, start a chat screen
// (the activity registered with RouteUtils), send and insert messages, the current user's info and the
// unread-count observers.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private UserInfo currentUserInfo;
    /** Sent messages carry the current user's info, and the info that received ones carry is kept (IMCenter). */
    boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The context, app key and push flag are all ignored in this stub, unlike the RongCloud IMKit,
     * where init uses the app key to initialize the IM client before any connect.
     */
    public static void init(Context context, String appKey, boolean enablePush) {
        IMCenter.getInstance();
        UnReadMessageManager.getInstance();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public void logout() {
        currentUserInfo = null;
        RongIMClient.getInstance().disconnect();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /** Opens the chat screen registered for ConversationActivity with extras targetId, ConversationType and title. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Class<? extends Activity> screen = RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity);
        if (screen == null || context == null) return;
        Intent intent = new Intent(context, screen)
                .putExtra("targetId", targetId)
                .putExtra("ConversationType", type.name())
                .putExtra("title", title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent() != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        IMCenter.getInstance().sendMessage(message, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        IMCenter.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        IMCenter.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, System.currentTimeMillis(), callback);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /** Whether sent messages carry the current user's info. */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        UnReadMessageManager.getInstance().addObserver(types, observer);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        UnReadMessageManager.getInstance().removeObserver(observer);
    }
}
