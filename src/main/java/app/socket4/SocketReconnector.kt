/*
 * Reacts to socket closed, error and reconnected events by starting or stopping one ReconnectTask,
 * built in init with the configured delay. A close starts the loop unless it was a manual
 * disconnect or its exception class is listed in listeners. Errors are counted, and past
 * mReconnectMaxTime the manager switches to a backup address when one exists. A successful
 * reconnect resets the count and stops the loop. The loop sleeps, then connects under a lock on
 * the manager, and only while keepAlive is set and the socket is still down.
 */
package app.socket4

import app.loop.LoopTask
import app.socket2.SocketListenerBase
import app.util.Sleeper
import com.ralneria.SocketConfig
import com.ralneria.core.client.impl.exceptions.ManuallyDisconnectException
import com.ralneria.core.client.sdk.client.ConnectionInfo

class SocketReconnector(val socketConfig: SocketConfig) :
    SocketListenerBase() {
    /**
     * Consecutive errors since the last successful reconnect.
     */
    private var reconnectCount = 0
    @Volatile
    private var reconnectTask: ReconnectTask? = null

    override fun onSocketClosed(info: ConnectionInfo, action: String, e: Exception) {
        // The result is true only when reconnecting should happen. For example, a
        // ManuallyDisconnectException, or an exception whose class is a listed class or a subclass
        // of one, gives false and cancels the loop.
        val flag = synchronized(listeners) {
            !(e is ManuallyDisconnectException
                    || listeners.firstOrNull {
                it.isAssignableFrom(e.javaClass)
            } != null)
        }
        if (flag) {
            scheduleReconnect()
        } else {
            cancelReconnect()
        }
    }

    override fun onSocketError(info: ConnectionInfo, action: String, e: Exception?) {
        if (e != null) {
            // With mReconnectMaxTime 3, the fourth error takes the branch below.
            reconnectCount++
            if (reconnectCount > socketConfig.mReconnectMaxTime) {
                cancelReconnect()
                val old = manager?.connectionInfo()
                val backup = old?.backupInfo
                if (backup != null) {
                    // The backup's own backup is set to the current address, so a later switch can
                    // return to it. The backup is used only if the manager is still disconnected.
                    backup.backupInfo = ConnectionInfo(old!!.ip, old.port)
                    if (manager?.isConnected?.not() == true) {
                        synchronized(manager!!) {
                            manager!!.reconnect(backup)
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
    }

    override fun onReconnected(info: ConnectionInfo, action: String) {
        reconnectCount = 0
        cancelReconnect()
    }


    /**
     * 重新启动重连任务
     */
    fun scheduleReconnect() {
        // Locks on the task object, which init has already set, and starts it only when it is not
        // running.
        synchronized(reconnectTask!!) {
            if (reconnectTask?.running != true) {
                reconnectTask?.start()
            }
        }
    }

    @Synchronized
    fun cancelReconnect() {
        reconnectTask?.cancel()
    }

    override fun detach() {
        super.detach()
    }


    /**
     * delayMillis is mutable because onPrepare may raise it.
     */
    inner class ReconnectTask(private var delayMillis: Long) : LoopTask() {
        override fun onPrepare() {
            manager?.run {
                // Delay is at least option.retryTimes seconds, e.g. 5 with a delay of 2000 gives 5000
                // ms.
                if (delayMillis < option.retryTimes * 1000) {
                    delayMillis = (option.retryTimes * 1000).toLong()
                }
            }
        }

        override fun onRun() {
            // closed is checked before and after the sleep, so a close during the wait ends the
            // loop without connecting.
            if (closed) {
                cancel()
                return
            }
            Sleeper.sleep(delayMillis)
            if (closed) {
                cancel()
                return
            }
            // Already connected means nothing is left to do, so the loop stops.
            if (manager?.isConnected == true) {
                " isConnect : in " + manager?.isConnected
                cancel()
                return
            }
            val keepAlive = manager?.option?.keepAlive
            // Without option keepAlive set, the reconnector detaches and stops instead of connecting.
            if (keepAlive != true) {
                detach()
                cancel()
            } else {
                if (manager != null) {
                    // Locks the manager and checks the connection again, the same lock
                    // onSocketError holds while calling reconnect(backup), so the two never
                    // connect at once.
                    synchronized(manager!!) {
                        if (manager?.isConnected?.not() == true) {
                            socketConfig.socketEventListener?.onSocketStartReconnect()
                            manager?.run { connect() }
                        } else {
                            cancel()
                        }
                    }
                }
            }
        }

        /**
         * Errors from the loop are ignored.
         */
        override fun onError(e: Exception?) {

        }

        @Synchronized
        override fun cancel() {
            super.cancel()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the class, so any two SocketReconnector instances are equal and
        // share one hash code.
        if (this === other) {
            return true
        }
        return if (other != null) {
            javaClass == other.javaClass
        } else false
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    init {
        // Runs after the field initializers above, so the reconnectTask null initializer cannot
        // overwrite this task.
        reconnectTask = ReconnectTask(socketConfig.mReconnectDelayTime)
    }
}
