/*
 * Runs automatic reconnection for a connection manager by starting or shutting down ReconnectTask,
 * a loop thread, as errors, failures and connections arrive. A successful connection resets
 * failureCount and stops the loop. After more than 12 failures it switches the manager to its
 * backup address and keeps the old address as that backup's own backup, so later switches
 * alternate between the two.
 */
package app.socket2

import com.ralneria.core.client.impl.exceptions.ManuallyDisconnectException
import com.ralneria.core.client.sdk.client.ConnectionInfo

import loop.LoopThread
import util.ThreadUtils

class ReconnectListener : SocketListenerBase() {

    /** 判定是重连请求还是用户断开请求，如果是重连请求，才会去尝试重连，主要判定依据：是否有接收的判定类型 */
    override fun onSocketError(
        info: ConnectionInfo,
        action: String,
        e: Exception
    ) {
        // Reconnects unless the error is a manual disconnect or its class is, or extends, a type
        // in listeners. With IOException registered, for example, any IOException subclass cancels
        // instead.
        if (synchronized(listeners) {
                e !is ManuallyDisconnectException //手动错误
                        && !listeners.any { //不在忽略的异常类型中
                    it.isAssignableFrom(e::class.java)
                }
            }) { //非手动断开，且不在忽略的异常类型中
            scheduleReconnect() //启动重连
        } else {
            cancelReconnect() //关闭重连
        }
    }

    /** 重连任务 */
    @Volatile
    var reconnectTask = ReconnectTask()

    var failureCount = 0

    /**
     * A null exception returns early without being counted. failureCount is reset only in
     * onConnected, so once it passes 12 every later failure takes the backup branch.
     */
    override fun onFailure(info: ConnectionInfo, action: String, e: Exception?) {
        if (e == null) return
        failureCount++
        if (failureCount > 12) {
            cancelReconnect()
            val manager = manager ?: return
            val info = manager.getConnectionInfo()
            val backupInfo = info.getBackupInfo()
            if (backupInfo != null) {
                // Example: address A with backup B switches to B, whose backup is now A, so the
                // next switch goes back to A. When already connected, nothing is switched or
                // scheduled.
                backupInfo.setBackupInfo(ConnectionInfo(info.getIp(), info.getPort()))
                val connected = manager.isConnected()
                if (!connected) {
                    synchronized(manager) {
                        manager.switchConnectionInfo(backupInfo)
                    }
                    scheduleReconnect()
                }
            } else {
                scheduleReconnect()
            }
        } else {
            scheduleReconnect()
        }
    }

    /**
     * The stopped check and start happen under the task's lock, so a task that is still running is
     * left alone rather than started again.
     */
    fun scheduleReconnect() {
        synchronized(reconnectTask) {
            if (reconnectTask.stopped) {
                reconnectTask.start()
            }
        }
    }

    @Synchronized
    fun cancelReconnect() {
        reconnectTask.shutdown()
    }

    override fun onConnected(info: ConnectionInfo, action: String) {
        failureCount = 0
        cancelReconnect()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other == null || javaClass != other.javaClass) false
        else true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun detach() {
        super.detach()
    }

    /** 重连任务 */
    inner class ReconnectTask : LoopThread() {
        /** 延迟 */
        var delayMillis: Long = 10000

        /**
         * Raises the delay to at least option retryTimes seconds and never lowers it. For example, 15
         * gives 15000 ms.
         */
        override fun updateDelay() {
            val manager = manager ?: return
            if (delayMillis < manager.getOption().retryTimes * 1000) {
                delayMillis = (manager.getOption().retryTimes * 1000).toLong()
            }
        }

        /**
         * Checks closed before and after the sleep, so a detach during the wait ends the loop
         * without connecting. With keepAlive off, it also detaches the listener from the manager.
         */
        override fun runReconnect() {
            if (closed) {
                shutdown()
                return
            }
            ThreadUtils.sleep(delayMillis)
            if (closed) {
                shutdown()
                return
            }
            if (manager?.isConnected() == true) {
                shutdown()
                return
            }
            val isKeepAlive = manager?.getOption()?.keepAlive == true
            if (!isKeepAlive) {
                detach()
                shutdown()
                return
            }
            manager?.run {
                // Rechecks isConnected under the manager's lock, which onFailure also holds while
                // switching addresses, so a connection made in the meantime is not connected
                // again.
                synchronized(this) {
                    if (!isConnected()) {
                        connect()
                    } else {
                        this@ReconnectTask.shutdown()
                    }
                }
            }
        }

        override fun onException(e: Exception) {

        }
    }
}
