// Stand-in for the RongCloud IM SDK's RongIMClient: the IM client. It connects with a token that the
// in-process ImServer issued, keeps each user's conversations and messages in memory (unread counts,
// pins, blacklist), sends through ImServer and decodes what ImServer delivers with the registered
// message types.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN, NOT_CONNECTED, REJECTED_BY_BLACKLIST, PARAMETER_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0);

        private final int value;

        DatabaseOpenStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), UNCONNECTED(2), NETWORK_UNAVAILABLE(3),
            KICKED_OFFLINE_BY_OTHER_CLIENT(4), TOKEN_INCORRECT(5), SERVER_INVALID(6), TIMEOUT(7),
            CONN_UNKNOWN(8), DISCONNECTED(12);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left    messages still to come in this batch
         * @param hasPackage whether more batches wait on the server
         * @param offline whether the message was kept while this user was offline
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /** One user's conversations, messages and blacklist. */
    private static class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static TypingStatusListener typingStatusListener;

    static {
        registerMessageType(Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class));
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final List<Runnable> storeObservers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageWrapperListener receiveListener;
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Navigation and file servers; the in-process ImServer needs neither. */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            String name = MessageContent.objectNameOf(type);
            if (name == null) {
                throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
            }
            TYPES.put(name, type);
        }
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        String userId = ImServer.userOf(token);
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        currentUserId = userId;
        if (!stores.containsKey(userId)) stores.put(userId, new Store());
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
        ImServer.online(userId);
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Ends the session; the user's messages stay for the next connect. */
    public void disconnect() {
        if (currentUserId == null) return;
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        notifyObservers();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) connectionStatusListener.onChanged(newStatus);
    }

    /** The one receiver of incoming messages (IMCenter fans them out to the app). */
    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListener = listener;
    }

    /** Observers of any change in the current user's conversations (the kit's screens). */
    public void addStoreObserver(Runnable observer) {
        storeObservers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        storeObservers.remove(observer);
    }

    public void notifyObservers() {
        for (Runnable r : storeObservers) r.run();
    }

    private Store store() {
        return currentUserId == null ? null : stores.get(currentUserId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** Puts a message in its conversation, creating the conversation; returns it with its id. */
    private Message store(Message message, boolean unread) {
        Store store = store();
        if (store == null) return message;
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = store.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            store.conversations.put(key, conversation);
            store.messages.put(key, new ArrayList<>());
        }
        int flag = message.getContent() == null ? MessageTag.NONE : MessageContent.flagOf(message.getContent().getClass());
        message.setMessageId(nextMessageId++);
        store.messages.get(key).add(message);
        conversation.setLatestMessage(message);
        if (unread && (flag & MessageTag.ISCOUNTED) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return message;
    }

    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        store(message, false);
        notifyObservers();
        return message;
    }

    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setReceivedStatus(receivedStatus);
        message.setSentTime(sentTime);
        store(message, !receivedStatus.isRead());
        notifyObservers();
        return message;
    }

    /** Sends through ImServer; persisted types are kept in their conversation first. */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        boolean persisted = (MessageContent.flagOf(message.getContent().getClass()) & MessageTag.ISPERSISTED) != 0;
        if (persisted) {
            store(message, false);
            notifyObservers();
        }
        if (callback != null) callback.onAttached(message);
        boolean delivered = ImServer.publish(currentUserId, message.getTargetId(), message.getConversationType(), message.getContent());
        message.setSentStatus(delivered ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (persisted) notifyObservers();
        if (callback == null) return;
        if (delivered) callback.onSuccess(message);
        else callback.onError(message, ErrorCode.REJECTED_BY_BLACKLIST);
    }

    /** Called by ImServer with an encoded message for the connected user; runs on the main thread. */
    void deliver(String senderUserId, Conversation.ConversationType type, String objectName, byte[] data, UserInfo sender, boolean offline) {
        Runnable r = () -> {
            Class<? extends MessageContent> cls = TYPES.get(objectName);
            if (cls == null || currentUserId == null) return;
            MessageContent content = MessageContent.decode(cls, data);
            content.setUserInfo(sender);
            Message message = Message.obtain(senderUserId, type, content);
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setSentTime(System.currentTimeMillis());
            if (receiveListener != null && receiveListener.onReceived(message, 0, false, offline)) return;
            if ((MessageContent.flagOf(cls) & MessageTag.ISPERSISTED) != 0) {
                store(message, true);
                notifyObservers();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    /** The typing status of a user, cleared after 6 s as the SDK does when no new one comes. */
    void typing(String userId) {
        main.post(() -> {
            if (typingStatusListener != null) typingStatusListener.onTypingStatusChanged(Conversation.ConversationType.PRIVATE,
                    userId, Collections.singletonList(new TypingStatus(userId, System.currentTimeMillis())));
        });
        main.postDelayed(() -> {
            if (typingStatusListener != null) typingStatusListener.onTypingStatusChanged(Conversation.ConversationType.PRIVATE,
                    userId, Collections.emptyList());
        }, 6000);
    }

    public List<Conversation> getConversationList() {
        Store store = store();
        List<Conversation> list = store == null ? new ArrayList<>() : new ArrayList<>(store.conversations.values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Store store = store();
        return store == null ? null : store.conversations.get(key(type, targetId));
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        Store store = store();
        List<Message> list = store == null ? null : store.messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : getConversationList()) {
            if (wanted.contains(c.getConversationType())) count += c.getUnreadMessageCount();
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation == null || conversation.getUnreadMessageCount() == 0) return;
        conversation.setUnreadMessageCount(0);
        notifyObservers();
    }

    /** Pins or unpins a conversation, creating an empty one if needed; needUpdateTime moves it to now. */
    public boolean setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needUpdateTime) {
        Store store = store();
        if (store == null) return false;
        String key = key(type, targetId);
        Conversation conversation = store.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            store.conversations.put(key, conversation);
            store.messages.put(key, new ArrayList<>());
        }
        conversation.setTop(isTop);
        if (needUpdateTime) conversation.setSentTime(System.currentTimeMillis());
        notifyObservers();
        return true;
    }

    /** Removes a conversation and its messages. */
    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        Store store = store();
        if (store == null || store.conversations.remove(key(type, targetId)) == null) return false;
        store.messages.remove(key(type, targetId));
        notifyObservers();
        return true;
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        ImServer.blacklist(currentUserId, userId, true);
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        ImServer.blacklist(currentUserId, userId, false);
        if (callback != null) callback.onSuccess();
    }
}
