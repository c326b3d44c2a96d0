/*
 * Reacts to a connectivity broadcast: if any network the system reports is connected, it asks the
 * shared SocketManager to connect in the background, unless it is already connected.
 */
package com.ralneria

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.socket4.SocketManager

class NetWorkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false
        // 遍历所有网络，检查任何一个网络是否连接
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)

            // The flag is overwritten on each pass, so it stays false when there are no networks
            // or none of them is connected.
            isConnected = networkInfo?.isConnected == true
            if (isConnected) break  // 如果找到一个连接的网络，则停止检查
        }
        if (isConnected) {
            val  socketManager = SocketManager.instance
            if (!socketManager.isConnected()) {
                socketManager.connectInBackground()
            }
        }

    }
}
