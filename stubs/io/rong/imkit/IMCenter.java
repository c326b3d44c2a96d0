// Stand-in for the RongCloud IMKit's IMCenter: the kit's entry to the IM client. It fans received messages
// out to the app's listeners (added once, removable) (keeping the sender's info that a message carries, when the app attaches user info), runs the app's MessageInterceptor around sends, receives and inserts, and
// holds the conversation-list and chat click listeners.
package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static ConversationClickListener conversationClickListener;

    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor messageInterceptor;

    private IMCenter() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // The sender's name and portrait, attached to the message, are kept as the kit's user info.
                UserInfo sender = message.getContent().getUserInfo();
                if (sender != null && RongIM.getInstance().messageAttachedUserInfo) {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(sender);
                }
                if (messageInterceptor != null && messageInterceptor.interceptReceivedMessage(message, left, hasPackage, offline)) {
                    return true;
                }
                for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                return false;
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** A listener added twice is called once. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (!receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        if (messageInterceptor != null && messageInterceptor.interceptOnSendMessage(message)) return;
        RongIMClient.getInstance().sendMessage(message, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (messageInterceptor != null) messageInterceptor.interceptOnSentMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        if (messageInterceptor != null && messageInterceptor.interceptOnInsertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime)) return;
        Message message = RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime);
        answer(callback, message);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        if (messageInterceptor != null && messageInterceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime)) return;
        Message message = RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime);
        answer(callback, message);
    }

    /**
     * Any insert whose message id is not positive is reported to the callback as NOT_CONNECTED in
     * this stub, whatever the cause; IMKit passes on the error code the client returns.
     */
    private static void answer(RongIMClient.ResultCallback<Message> callback, Message message) {
        if (callback == null) return;
        if (message.getMessageId() > 0) callback.onSuccess(message);
        else callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needUpdateTime, RongIMClient.ResultCallback<Boolean> callback) {
        boolean done = RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needUpdateTime);
        if (callback == null) return;
        // A failed change is always reported as NOT_CONNECTED in this stub, unlike IMKit, which
        // passes on the client's own error code.
        if (done) callback.onSuccess(true);
        else callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = RongIMClient.getInstance().removeConversation(type, targetId);
        if (callback != null) callback.onSuccess(removed);
    }
}
