// Stand-in for the RongCloud IMKit's UnReadMessageManager: tells observers the total unread count of the
// conversation types each asked for, whenever it changes (and once when added).
package io.rong.imkit.manager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new LinkedHashMap<>();

    private UnReadMessageManager() {
        RongIMClient.getInstance().addStoreObserver(this::refresh);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types);
        int count = RongIMClient.getInstance().getUnreadCount(types);
        lastCounts.put(observer, count);
        observer.onCountChanged(count);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
    }

    private void refresh() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> e : new LinkedHashMap<>(observers).entrySet()) {
            int count = RongIMClient.getInstance().getUnreadCount(e.getValue());
            Integer last = lastCounts.put(e.getKey(), count);
            if (last == null || last != count) e.getKey().onCountChanged(count);
        }
    }
}
