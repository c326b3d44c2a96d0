/*
 * Base for connection listeners that attach to one manager at a time and leave only error, failure
 * and connect events to subclasses, since the other callbacks are final no-ops. detach sets closed
 * and attach clears it, and listeners holds the exception types that ReconnectListener treats as
 * no reason to reconnect.
 */
package app.socket2

import com.ralneria.core.client.sdk.client.ConnectionInfo
import com.ralneria.core.core.iocore.interfaces.IPulseSendable
import com.ralneria.core.core.iocore.interfaces.ISendable
import com.ralneria.core.core.pojo.OriginalData

import app.socket.SocketListener

import java.util.LinkedHashSet

abstract class SocketListenerBase : SocketListener {

    /** 连接管理器 */
    @Volatile
    var manager: SendResult? = null

    /** 是否关闭 */
    @Volatile
    var closed = false

    /** 不触发重连的异常类型 */
    @Volatile
    var listeners = LinkedHashSet<Class<*>>()

    /** 关联连接管理器，并注册消息监听 */
    @Synchronized
    fun attach(manager: SendResult) {
        // Re-attaching first unregisters from the previous manager. On the first call manager is
        // still null, so this only sets closed, which is cleared on the next line.
        if (!closed) detach()
        closed = false
        this.manager = manager
        manager.getPulseManager()
        this.manager?.registerReceiver(this)
    }

    /** 解绑连接管理器 */
    @Synchronized
    open fun detach() {
        closed = true
        manager?.run {
            unregisterReceiver(this@SocketListenerBase)
        }
    }

    final override fun onPulse(info: ConnectionInfo, o: IPulseSendable) {}

    final override fun onSend(info: ConnectionInfo, action: String, o: ISendable) {}

    final override fun onError(action: String, e: Exception) {}

    final override fun onReceive(info: ConnectionInfo, action: String, o: OriginalData) {}

    final override fun onDisconnect(action: String) {}
}
