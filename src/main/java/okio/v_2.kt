package okio

import android.text.TextUtils
import app.storage.MmkvStore
import binary.ByteReader
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The names under which callers reach CoreUtils' members; an instance is the socket's length reader
 * (OkSocketOptions.readerProtocol). Until CoreUtils builds, the socket's members are held here: the
 * XXTEA int packing (f0/e0) and the reader (a 4-byte header that is the body length).
 */
class v_2 : ByteReader {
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
        /** The backend host's middle part (CoreUtils.configHost); MMKV "Firebase_remote_config_url" replaces it. */
        @JvmField var y: String = "samplehost"

        /** The release base URL of the backend (CoreUtils.buildRemoteConfigUrl). */
        @JvmStatic fun B(): String {
            val remoteUrl = MmkvStore.getString2("Firebase_remote_config_url", "")
            if (!TextUtils.isEmpty(remoteUrl)) {
                y = remoteUrl
            }
            return "https://api." + y + ".example/"
        }

        /** Packs bytes into ints, lowest byte first; with includeLength one more int holds the byte count. */
        @JvmStatic fun f0(data: ByteArray, includeLength: Boolean): IntArray {
            val n = if ((data.size and 3) == 0) data.size ushr 2 else (data.size ushr 2) + 1
            val result = if (includeLength) IntArray(n + 1).also { it[n] = data.size } else IntArray(n)
            for (i in data.indices) {
                result[i ushr 2] = result[i ushr 2] or ((data[i].toInt() and 0xff) shl ((i and 3) shl 3))
            }
            return result
        }

        /** Unpacks ints into bytes; with includeLength the last int gives the byte count (null when too big). */
        @JvmStatic fun e0(data: IntArray, includeLength: Boolean): ByteArray? {
            var n = data.size shl 2
            if (includeLength) {
                val storedLength = data[data.size - 1]
                if (storedLength > n) {
                    return null
                }
                n = storedLength
            }
            return ByteArray(n) { i -> ((data[i ushr 2] ushr ((i and 3) shl 3)) and 0xff).toByte() }
        }
    }
}
