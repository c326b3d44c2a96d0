/*
 * Base registry that maps message classes to receivers and integer message types to classes.
 * putMessage fills both maps in one call, optReceiver looks a receiver up by class, and subclasses
 * fill the maps in registerMessageReceiver.
 */
package app.socket4

import android.util.SparseArray
import app.net.MessageReceiver
import app.net.ReceiverRegistry

abstract class MessageRouter : ReceiverRegistry {
    val receivers: MutableMap<Class<*>, MessageReceiver<*>> = HashMap()
    val messageArray = SparseArray<Class<*>>()
    override fun valid(): Boolean {
        return true
    }

    fun putMessage(msgType: Int, clazz: Class<*>, messageReceiver: MessageReceiver<*>) {
        receivers[clazz] = messageReceiver
        messageArray.put(msgType, clazz)
    }

    override fun optReceiver(cmd: Class<*>): MessageReceiver<*>? {
        return receivers[cmd]
    }

    abstract fun registerMessageReceiver()
}
