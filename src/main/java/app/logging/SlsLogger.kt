/*
 * Tunes settings for the Aliyun SLS Android log producer and sends app events through it.
 * configure reads qaMode and persistPath as it runs, so both must be set before it is called. Disk
 * persistence is turned on only when persistPath names a usable file. log links each entry to the
 * one before it through stored event marks, and logException reaches the single instance kept in
 * Holder.
 */
package app.logging

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.blankj.utilcode.util.StringUtils


import java.io.File
import java.io.IOException

class SlsLogger {

    var producer: LogProducerClient? = null
    var producerConfig: LogProducerConfig? = null
    var tokenHolder: SlsTokenProvider? = null
    var listener: SlsTokenProvider? = null

    var qaMode: Boolean = false

    var lastSendTime: Long = 0L
    var lastEventMark: String = ""
    var commonParams: String = ""

    var persistPath: String? = null
    var tokenRefreshing: Boolean = false

    /**
     * Changes and returns the same config object; 72 * 60 * 60 gives 259200 for the delay limit.
     */
    fun configure(config: LogProducerConfig): LogProducerConfig {
        config.setTopic(if (qaMode) "qa" else "release")
        config.setConnectTimeoutSec(30)
        config.setSendTimeoutSec(30)
        config.setDestroyFlusherWaitSec(2)
        config.setDestroySenderWaitSec(2)

        config.setPacketLogBytes(5 * 1024 * 1024)
        config.setPacketLogCount(4096)
        config.setPacketTimeout(2000)
        config.setMaxBufferLimit(64 * 1024 * 1024)
        config.setSendThreadCount(1)
        config.setPersistentMaxLogCount(65536)
        config.setMaxLogDelayTime(72 * 60 * 60)
        config.setDropDelayLog(1)

        // 持久化文件存在或可创建时才开启磁盘缓存
        val path = persistPath
        // When StringUtils.isSpace accepts the path, no file is used and disk persistence stays off.
        val file: File? = if (StringUtils.isSpace(path)) null else File(path!!)
        // An existing path counts only if it is a regular file. A missing one needs a parent
        // directory that exists or can be made, and then createNewFile must succeed. For example,
        // a path whose parent folder is missing gets the folder and an empty file, while a path
        // that is an existing directory leaves persistence off.
        val useDisk = if (file != null) {
            if (file.exists()) {
                file.isFile
            } else {
                val parentFile = file.parentFile
                if (parentFile != null && (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            }
        } else {
            false
        }

        if (useDisk) {
            config.setPersistent(1)
            config.setPersistentFilePath(persistPath)
            // Persisted data spans at most 10 files of 1024 * 1024 = 1048576 bytes each.
            config.setPersistentMaxFileCount(10)
            config.setPersistentMaxFileSize(1024 * 1024)
        } else {
            config.setPersistent(0)
        }

        return config
    }

    /**
     * Synchronized so reading and replacing lastEventMark happens as one step per entry. eventMark
     * joins eventId and the current milliseconds, so "login" and 1234 give "login1234", and a null
     * eventId gives "null1234".
     */
    @Synchronized
    fun log(eventId: String?, content: String?) {
        try {
            val log = Log()
            val nowMs = System.currentTimeMillis()
            val eventMark = eventId + nowMs

            log.putContent("lastEventMark", lastEventMark)
            log.putContent("currentEventMark", eventMark)
            log.putContent("commonParams", commonParams)
            log.putContent("eventID", eventId)
            log.putContent("content", content)
            log.putContent("realTime", nowMs.toString())

            lastEventMark = eventMark
            // With no producer the entry is dropped, and any exception here is caught and
            // discarded, so callers never see a failure.
            producer?.addLog(log)
        } catch (e: Exception) {
        }
    }

    fun logException(context: String?, detail: String?) {
        // Goes through Holder.instance rather than this object, and joins context and detail with
        // no separator, so "net" and "timeout" give "nettimeout".
        Holder.instance.log("slsException", "$context$detail")
    }

    object Holder {
        @JvmField
        val instance = SlsLogger()
    }
}
