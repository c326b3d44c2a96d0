/*
 * Makes a Service whose every callback only logs its own name and calls no superclass code; all
 * are final, so subclasses cannot add behaviour to them.
 */
package com.valnevo.framework;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;

import pluginapi.PluginServiceHost;

public class BasePluginService extends Service implements PluginServiceHost {
    @Override
    public final IBinder onBind(Intent intent) {
        Log.d("BasePluginService", "BasePluginService onBind");
        // A null binder means clients that bind receive no interface to call.
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Log.d("BasePluginService", "BasePluginService onConfigurationChanged");
    }

    @Override
    public final void onCreate() {
        Log.d("BasePluginService", "BasePluginService onCreate");
    }

    @Override
    public final void onDestroy() {
        Log.d("BasePluginService", "BasePluginService onDestroy");
    }

    @Override
    public final void onLowMemory() {
        Log.d("BasePluginService", "BasePluginService onLowMemory");
    }

    @Override
    public final void onRebind(Intent intent) {
        Log.d("BasePluginService", "BasePluginService onRebind");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("BasePluginService", "BasePluginService onStartCommand");
        // 0 is the value of Service.START_STICKY_COMPATIBILITY, which governs how the system
        // treats the service if its process is killed after this returns.
        return 0;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Log.d("BasePluginService", "BasePluginService onTaskRemoved");
    }

    @Override
    public final void onTrimMemory(int level) {
        Log.d("BasePluginService", "BasePluginService onTrimMemory");
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Log.d("BasePluginService", "BasePluginService onUnbind");
        // Returning false means onRebind is not called when clients bind again after all have
        // unbound.
        return false;
    }
}
