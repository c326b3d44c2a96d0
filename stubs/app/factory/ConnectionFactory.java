// Stand-in for OkSocket's ManagerHolder (com.tonystark.android:socket is not served), under the app's
// name: one connection manager per address, kept in cache.
package app.factory;

import com.ralneria.core.client.sdk.client.ConnectionInfo;
import com.ralneria.core.client.sdk.client.OkSocketOptions;

import java.util.HashMap;
import java.util.Map;

import app.socket2.SendResult;

public class ConnectionFactory {
    public final Map<ConnectionInfo, SendResult> cache = new HashMap<>();

    public synchronized SendResult create(ConnectionInfo info, OkSocketOptions options) {
        SendResult manager = cache.get(info);
        if (manager == null) {
            manager = new SendResult(info, options);
            cache.put(info, manager);
        }
        return manager;
    }
}
