package okio

import android.text.TextUtils
import app.logproducer.AppContextHolder
import app.storage.MmkvStore
import app.storage.RoomGuideStore
import binary.ByteReader
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * CoreUtils' program members under CoreUtils' names; an instance is the socket's length reader
 * (OkSocketOptions.readerProtocol). CoreUtils doesn't build (it also holds library internals), so
 * its program members are held here: the XXTEA int packing (bytesToInts/intsToBytes), the reader (a 4-byte header that
 * is the body length), the download cache's paths and the time texts.
 */
class AppUtils : ByteReader {
    override fun byteCount(): Int = 4

    override fun read(header: ByteArray?, order: ByteOrder): Int {
        if (header != null && header.size >= 4) {
            val buffer = ByteBuffer.wrap(header)
            buffer.order(order)
            return buffer.int
        }
        return 0
    }

    companion object {
        /** Two digits for 0 to 9 (CoreUtils.twoDigits); other values as they are. */
        @JvmStatic fun twoDigits(n: Long): String = if (n in 0..9) "0$n" else "$n"

        /** The app's files folder, ending with a separator (CoreUtils.appPath); null without external storage. */
        @JvmStatic fun appPath(): String? {
            val dir = AppContextHolder.context.applicationContext.getExternalFilesDir("") ?: return null
            return dir.absolutePath + File.separator
        }

        /** The file name at the end of a URL or path (CoreUtils.fileNameFromPath). */
        @JvmStatic fun fileNameFromPath(url: String?): String = if (url.isNullOrEmpty()) "" else url.substring(url.lastIndexOf('/') + 1)

        /**
         * The downloaded file of a URL (CoreUtils.findCachedFile): null unless it is in appPath(), not
         * empty and marked done by ResourceDownloader.
         */
        @JvmStatic fun findCachedFile(url: String?): File? {
            val dir = appPath() ?: return null
            val file = File(dir, fileNameFromPath(url))
            if (!file.exists() || file.length() <= 0L || url.isNullOrEmpty()) {
                return null
            }
            return if (RoomGuideStore.getBoolean(AppContextHolder.context, url, false)) file else null
        }

        /** The backend host's middle part (CoreUtils.configHost); MMKV "Firebase_remote_config_url" replaces it. */
        @JvmField var configHost: String = "samplehost"

        /** The release base URL of the backend (CoreUtils.buildRemoteConfigUrl). */
        @JvmStatic fun buildRemoteConfigUrl(): String {
            val remoteUrl = MmkvStore.getString("Firebase_remote_config_url", "")
            if (!TextUtils.isEmpty(remoteUrl)) {
                configHost = remoteUrl
            }
            return "https://api." + configHost + ".example/"
        }

        /** Packs bytes into ints, lowest byte first; with includeLength one more int holds the byte count. */
        @JvmStatic fun bytesToInts(data: ByteArray, includeLength: Boolean): IntArray {
            val n = if ((data.size and 3) == 0) data.size ushr 2 else (data.size ushr 2) + 1
            val result = if (includeLength) IntArray(n + 1).also { it[n] = data.size } else IntArray(n)
            for (i in data.indices) {
                result[i ushr 2] = result[i ushr 2] or ((data[i].toInt() and 0xff) shl ((i and 3) shl 3))
            }
            return result
        }

        /** Unpacks ints into bytes; with includeLength the last int gives the byte count (null when too big). */
        @JvmStatic fun intsToBytes(data: IntArray, includeLength: Boolean): ByteArray? {
            var n = data.size shl 2
            if (includeLength) {
                val storedLength = data[data.size - 1]
                if (storedLength < 0 || storedLength > n) {
                    return null
                }
                n = storedLength
            }
            return ByteArray(n) { i -> ((data[i ushr 2] ushr ((i and 3) shl 3)) and 0xff).toByte() }
        }

        /** Minutes and seconds of a time in ms (CoreUtils.formatClock): 3 725 000 ms gives "02:05". */
        @JvmStatic fun formatClock(millis: Long): String {
            val secs = millis / 1000
            val tempSec = secs - (secs / 3600) * 3600
            val minute = tempSec / 60
            return pad(minute) + ":" + pad(tempSec - minute * 60)
        }

        /** Two digits of a positive part of a time; 0 and below give "00". */
        private fun pad(n: Long): String = if (n > 0) twoDigits(n) else "00"

        /** Whether two times fall on the same calendar day here (CoreUtils.isSameDay). */
        @JvmStatic fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
            val first = Calendar.getInstance()
            first.time = Date(firstMillis)
            val second = Calendar.getInstance()
            second.time = Date(secondMillis)
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                    && first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
                    && first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Seconds as "[Nday ][hh:]mm:ss" (CoreUtils.formatDurationWithDays): days only above 24 hours,
         * hours only when non-zero; 90061 s gives "1day 01:01:01".
         */
        @JvmStatic fun formatDurationWithDays(seconds: Long): String {
            val text = StringBuilder()
            var hour = seconds / 3600
            var day = 0L
            if (hour > 24) {
                day = hour / 24
                text.append(day).append("day ")
                hour -= day * 24
            }
            var rest = seconds - hour * 3600 - day * 24 * 3600
            if (hour > 0) {
                text.append(twoDigits(hour)).append(":")
            }
            val minute = rest / 60
            rest -= minute * 60
            return text.append(pad(minute)).append(":").append(pad(rest)).toString()
        }

        /** Seconds as "hh:mm:ss", or "mm:ss" under an hour (CoreUtils.formatHms). */
        @JvmStatic fun formatHms(timeInSeconds: Long): String {
            val hours = timeInSeconds / 3600
            val minutes = timeInSeconds % 3600 / 60
            val seconds = timeInSeconds % 60
            val clock = twoDigits(minutes) + ":" + twoDigits(seconds)
            return if (hours > 0) twoDigits(hours) + ":" + clock else clock
        }

        /** Seconds in whole minutes (CoreUtils.formatSecondsOrMinutes): 59 gives "59s", 60 "1min", 150 "2mins". */
        @JvmStatic fun formatSecondsOrMinutes(seconds: Long): String {
            val minutes = seconds / 60
            if (minutes < 1) {
                return "${seconds}s"
            }
            return "${minutes}${if (minutes == 1L) "min" else "mins"}"
        }

        @JvmStatic fun formatSecondsOrMinutes(seconds: Int): String = formatSecondsOrMinutes(seconds.toLong())

        /** Days and hours left until endTimeMillis (CoreUtils.formatRemainingTime): "1d 05h". */
        @JvmStatic fun formatRemainingTime(endTimeMillis: Long): String {
            val totalSeconds = (endTimeMillis - System.currentTimeMillis()) / 1000
            val day = totalSeconds / 3600 / 24
            val hour = (totalSeconds - day * 3600 * 24) / 3600
            return "${day}d " + if (hour > 0) twoDigits(hour) + "h" else ""
        }

        /** Seconds left of today in GMT+8 (CoreUtils.secondsUntilMidnightGmt8). */
        @JvmStatic fun secondsUntilMidnightGmt8(): Long {
            val df = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            df.timeZone = TimeZone.getTimeZone("GMT+08:00")
            val date = df.format(Date()).split(":")
            return (86400 - (date[0].toInt() * 3600 + date[1].toInt() * 60 + date[2].toInt())).toLong()
        }

        /** Seconds until Monday 00:00 in GMT+8 (CoreUtils.secondsUntilWeekReset). */
        @JvmStatic fun secondsUntilWeekReset(): Long {
            val day = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).get(Calendar.DAY_OF_WEEK)
            if (day == Calendar.SUNDAY) {
                return secondsUntilMidnightGmt8()
            }
            return secondsUntilMidnightGmt8() + (Calendar.SATURDAY - day + 1) * 86400L
        }
    }
}
