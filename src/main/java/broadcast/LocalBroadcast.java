/*
 * Wraps androidx LocalBroadcastManager so the payment flow can register, unregister and send
 * intents that stay inside the process.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The in-process broadcasts of the payment flow (androidx LocalBroadcastManager).
 */
public final class LocalBroadcast {
    private final LocalBroadcastManager manager;

    private LocalBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcast getInstance(Context context) {
        // Each call makes a new wrapper, but they all share LocalBroadcastManager's one
        // process-wide instance. A receiver registered through one wrapper can therefore be
        // unregistered through another.
        return new LocalBroadcast(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns true only when at least one registered receiver matched the intent.
        return manager.sendBroadcast(intent);
    }
}
