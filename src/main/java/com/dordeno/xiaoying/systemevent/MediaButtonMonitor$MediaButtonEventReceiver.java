/*
 * A BroadcastReceiver subclass whose onReceive is final, so subclasses cannot replace how incoming
 * intents are handled.
 */
package com.dordeno.xiaoying.systemevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaButtonMonitor$MediaButtonEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        throw null;
    }
}
