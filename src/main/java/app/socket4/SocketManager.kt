/*
 * Builds and owns the app's one socket connection and acts as its MessageSender. connect(config)
 * sets OkSocket options, gets the connection from the ConnectionRegistry factory, and wraps it in
 * a SocketSender. It then binds a handler that maps frame types to message classes and starts
 * connecting on a background pool. Connectivity-change and screen-on broadcasts call
 * connectInBackground again. connect only does work while connection or sender is null, so later
 * calls change nothing. Retry policy lives in SocketReconnector, installed as the send
 * interceptor.
 */
package app.socket4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.SparseArray
import app.adapter.SenderAdapter
import app.executor.TaskExecutorHolder
import app.factory.ConnectionFactory
import app.net.MessageSender
import app.net.ServiceRegistry
import app.protocol.SocketFrameReader
import app.registry.ConnectionRegistry
import app.sender.SocketSender
import app.socket2.SendResult
import app.socket3.MessageMapper
import app.socket3.PushMessageMapper
import app.socket3.SocketMessageHandler
import com.ralneria.NetWorkStateReceiver
import com.dallavan.match.message.pojo.PluseResMessage
import com.ralneria.SocketConfig
import com.ralneria.core.client.sdk.client.ConnectionInfo
import com.ralneria.core.client.sdk.client.OkSocketOptions
import com.ralneria.core.core.iocore.interfaces.ISendable
import com.ralneria.message.AuthResMessage
import com.ralneria.message.OrientationMessage
import com.ralneria.message.PushMessage
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/***
 * Socket连接
 */
class SocketManager : MessageSender<ISendable> {
    /**
     * Set by connect together with connection; while both are non-null, connect skips setup.
     */
    @JvmField var sender: SocketSender? = null
    @JvmField var connection: SendResult? = null
    @JvmField var reconnector: SocketReconnector? = null

    init {
        // Runs when the single instance is built, so the registry entry always points at
        // Holder.instance.
        ServiceRegistry.registry[MessageSender::class.java] = this
    }

    /**
     * Registered under frame type 2457 in connect; its typeMap is exposed below as messageTypes.
     */
    private val dispatcher = PushMessageMapper()

    /** The push messages' inner types and their classes (LavSocketClient fills it). */
    @JvmField val messageTypes: SparseArray<Class<*>> = (dispatcher as MessageMapper<*>).typeMap

    class Placeholder

    companion object {
        /**
         * Taken from Holder when this class initializes, so every caller shares the same manager.
         */
        @JvmField val instance: SocketManager = Holder.instance
        @JvmField val lock = Placeholder()
    }

    object Holder {
        val instance = SocketManager()
    }

    /**
     * Returns at once when already connected; otherwise queues connection.connect() on a shared
     * pool, which does nothing if connect(config) has not yet created the connection.
     */
    fun connectInBackground() {
        if (connection?.isConnected == true) {
            return
        }
        val task = Runnable {
            connection?.connect()
        }
        val holder = TaskExecutorHolder.INSTANCE
        // The executor state and pool are created lazily on first use and then reused.
        if (holder.holder == null) {
            holder.holder = holder.ExecutorState()
        }
        val group = holder.holder
        if (group.executor == null) {
            // Up to 5 tasks each get a core thread. The next 10 wait in the queue, and only after
            // that are extra threads created, with no upper bound. Idle extra threads end after 5
            // seconds.
            group.executor = ThreadPoolExecutor(
                5, Int.MAX_VALUE, 5000L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(10)
            )
        }
        group.executor.execute(task)
    }

    /**
     * @param config 配置类
     * 使用前 先进行配置 底层为全双工模式
     */
    fun connect(config: SocketConfig) {
        if (connection == null || sender == null) {
            // The same object becomes the send interceptor and is kept in reconnector.
            val reConnector = SocketReconnector(config)
            reconnector = reConnector
            val options = OkSocketOptions.createDefault()
            options.sendInterceptor = reConnector
            options.ioThreadMode = OkSocketOptions.IOThreadMode.DUPLEX
            options.readerProtocol = SocketFrameReader()
            // Config values are copied across fields: pulse frequency becomes the connect timeout,
            // and mTimeOutSeconds becomes retryTimes. ReconnectTask reads retryTimes as its
            // minimum delay in seconds.
            options.connectTimeoutMillis = config.mPulseFrequency
            options.pulseCount = config.mPulseFeedLoseTimes
            options.retryTimes = config.mTimeOutSeconds
            // ReconnectTask detaches and stops instead of reconnecting when keepAlive is not true.
            options.keepAlive = true
            // Both directions use big-endian order, matching frames parsed by SocketFrameReader.
            options.readByteOrder = ByteOrder.BIG_ENDIAN
            options.writeByteOrder = ByteOrder.BIG_ENDIAN
            options.writeBufferSize = 50
            options.reconnectTimes = 5
            options.readBufferSize = 100
            // Settings chatplay.socketHost / chatplay.socketPort point the socket at this machine.
            val info = ConnectionInfo(
                System.getProperty("chatplay.socketHost", config.mIp),
                Integer.getInteger("chatplay.socketPort", config.mPort)
            )
            val factory: ConnectionFactory = ConnectionRegistry.instance
            // A cached connection for the same host and port lends its option to the new one;
            // configure(options) is applied on top in both cases.
            val cached = factory.cache[info] as SendResult?
            val build = (if (cached == null) {
                factory.create(info, OkSocketOptions.createDefault())
            } else {
                factory.create(info, cached.option)
            }).configure(options)
            connection = build
            sender = SocketSender(build, config)
            // Frames of type 2457 are routed to dispatcher, which decodes the push message's inner
            // types.
            val mappers = SparseArray<MessageMapper<*>>()
            mappers.put(2457, dispatcher)
            val messageHandler = SocketMessageHandler(
                SenderAdapter(sender),
                mappers,
                config
            )
            // Each numeric frame type maps to the class its body is decoded into; an unregistered
            // type has no class here.
            messageHandler.registerType(32769, AuthResMessage::class.java)
            messageHandler.registerType(32770, PluseResMessage::class.java)
            messageHandler.registerType(2457, PushMessage::class.java)
            messageHandler.registerType(32773, OrientationMessage::class.java)
            // The handler is bound before connectInBackground, so the first frames already have a
            // decoder.
            connection?.apply {
                bindHandler(messageHandler)
            }
            connectInBackground()
            // mContext must be set, or this throws. The application context is used so the
            // receivers do not depend on an Activity's lifetime.
            val c = config.mContext!!.applicationContext
            val receiver = NetWorkStateReceiver()
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            c.registerReceiver(receiver, filter)

            // Screen-on calls connectInBackground, which returns at once if still connected.
            val screenFilter = IntentFilter()
            screenFilter.addAction(Intent.ACTION_SCREEN_ON)
            val screenReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    connectInBackground()
                }
            }
            c.registerReceiver(screenReceiver, screenFilter)
        }
    }

    fun isConnected(): Boolean {
        // False before connect(config) has created a connection.
        return connection?.isConnected ?: false
    }
}
