// Stand-in for the RongCloud IM server, in-process. The app's backend (or its stand-in, or a test) asks it
// for a user's token and publishes messages to users through it; it checks tokens on connect, keeps
// messages for users who are offline, applies each user's blacklist and hands messages, encoded with
// their type's encode(), to the connected RongIMClient.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ImServer {

    private static final class Pending {
        final String from;
        final Conversation.ConversationType type;
        final String objectName;
        final byte[] data;
        final UserInfo sender;

        Pending(String from, Conversation.ConversationType type, String objectName, byte[] data, UserInfo sender) {
            this.from = from;
            this.type = type;
            this.objectName = objectName;
            this.data = data;
            this.sender = sender;
        }
    }

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, List<Pending>> OFFLINE = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();

    private ImServer() {
    }

    /** Issues a new token for a user (what the app's backend asks for when it registers an IM user). */
    public static synchronized String getToken(String userId) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, userId);
        return token;
    }

    static synchronized String userOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /**
     * Publishes a message from one user to another in a private conversation. Returns false when the
     * receiver has blacklisted the sender. The content's user info, if set, travels with it.
     */
    public static boolean publish(String fromUserId, String toUserId, MessageContent content) {
        return publish(fromUserId, toUserId, Conversation.ConversationType.PRIVATE, content);
    }

    static boolean publish(String fromUserId, String toUserId, Conversation.ConversationType type, MessageContent content) {
        Pending p = new Pending(fromUserId, type, MessageContent.objectNameOf(content.getClass()), content.encode(), content.getUserInfo());
        RongIMClient client = RongIMClient.getInstance();
        synchronized (ImServer.class) {
            Set<String> blocked = BLACKLISTS.get(toUserId);
            if (blocked != null && blocked.contains(fromUserId)) return false;
            if (!toUserId.equals(client.getCurrentUserId())) {
                List<Pending> queue = OFFLINE.get(toUserId);
                if (queue == null) OFFLINE.put(toUserId, queue = new ArrayList<>());
                queue.add(p);
                return true;
            }
        }
        client.deliver(p.from, p.type, p.objectName, p.data, p.sender, false);
        return true;
    }

    /** Tells the connected user that another is typing to them in their private conversation. */
    public static void typing(String fromUserId, String toUserId) {
        if (toUserId.equals(RongIMClient.getInstance().getCurrentUserId())) {
            RongIMClient.getInstance().typing(fromUserId);
        }
    }

    /** Hands a user who just connected the messages kept while they were offline. */
    static void online(String userId) {
        List<Pending> queue;
        synchronized (ImServer.class) {
            queue = OFFLINE.remove(userId);
        }
        if (queue == null) return;
        for (Pending p : queue) {
            RongIMClient.getInstance().deliver(p.from, p.type, p.objectName, p.data, p.sender, true);
        }
    }

    static synchronized void blacklist(String userId, String otherId, boolean add) {
        Set<String> set = BLACKLISTS.get(userId);
        if (set == null) BLACKLISTS.put(userId, set = new HashSet<>());
        if (add) set.add(otherId);
        else set.remove(otherId);
    }
}
