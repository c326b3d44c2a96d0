/*
 * On a screen-on broadcast, starts a background connect on the injected SocketManager if it is not
 * already connected, and ignores other actions and a null intent.
 */
package com.ralneria

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.socket4.SocketManager

class ScreenOnReceiver(private val socketManager: SocketManager) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_SCREEN_ON == intent?.action) {
            if (!socketManager.isConnected()) {
                socketManager.connectInBackground()
            }
        }
    }
}
