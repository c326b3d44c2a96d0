package okio

import binary.ByteReader
import java.io.File

/**
 * The names under which most callers reach CoreUtils' program members; an instance is the
 * socket's length reader (OkSocketOptions.readerProtocol). CoreUtils holds each implementation.
 */
class v_2 : ByteReader by CoreUtils {
    companion object {
        @JvmStatic fun v(url: String?): File? = CoreUtils.findCachedFile(url)
        @JvmStatic fun t(): String? = CoreUtils.appPath
        @JvmStatic fun z(path: String?): String = with(CoreUtils) { path.fileNameFromPath() }
        @JvmStatic fun B(): String = CoreUtils.buildRemoteConfigUrl()
        @JvmStatic fun K(first: Long, second: Long): Boolean = CoreUtils.isSameDay(first, second)
        @JvmStatic fun C(millis: Long): String = CoreUtils.formatClock(millis)
        @JvmStatic fun D(seconds: Long): String = CoreUtils.formatDurationWithDays(seconds)
        @JvmStatic fun W(seconds: Long): String = CoreUtils.formatHms(seconds)
        @JvmStatic fun N(millis: Long): String = CoreUtils.formatMinutes(millis)
        @JvmStatic fun V(seconds: Long): String = CoreUtils.formatSecondsOrMinutes(seconds)
        @JvmStatic fun u(endMillis: Long): String = with(CoreUtils) { endMillis.formatRemainingTime() }
        @JvmStatic fun g0(n: Long): String = with(CoreUtils) { n.twoDigits() }
        @JvmStatic fun r(): Long = CoreUtils.secondsUntilMidnightGmt8
        @JvmStatic fun s(): Long = CoreUtils.secondsUntilWeekReset
        @JvmStatic fun f0(data: ByteArray, includeLength: Boolean): IntArray = CoreUtils.bytesToInts(data, includeLength)
        @JvmStatic fun e0(data: IntArray, includeLength: Boolean): ByteArray? = CoreUtils.intsToBytes(data, includeLength)
    }
}
