/*
 * Collects static helpers used across the app: a pool of Segment objects counted as 8192 bytes
 * each and guarded by the class lock, atomic request-counter arithmetic with saturation, coroutine
 * start and resume helpers, RxJava lifecycle bindings, time and duration formatting,
 * collection-to-array copying, int/byte packing, image-picker eligibility checks and stack-trace
 * cycle collapsing. Most functions work only on their arguments. The shared mutable state is the
 * segment pool (poolHead, poolSize) and configHost, which buildRemoteConfigUrl overwrites when a
 * stored override exists. A segment must be unlinked before releaseToPool, and obtainNode hands it
 * back out, so poolSize follows the chain. The object also implements three interfaces: reading
 * 4-byte integers, collapsing repeated stack frames, and creating a component from a lookup.
 */
package okio

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.text.TextPaint
import android.text.TextUtils
import app.logproducer.AppContextHolder
import binary.ByteReader
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.tencent.qgame.animplayer.mix.Src
import com.dallavan.match.common.room.ResourceDownloader
import com.ypx.imagepicker.R
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig
import com.ypx.imagepicker.presenter.IPickerPresenter
import components.ComponentCreator
import components.ComponentLookup
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCombineLatest
import io.reactivex.internal.operators.observable.ObservablePublish
import io.reactivex.internal.operators.observable.ObservableRefCount
import java.io.Closeable
import java.io.File
import java.lang.reflect.Array as JArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.SessionAndViewUtils
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.h0_2
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.m1_2
import kotlinx.coroutines.q0_2
import lifecycle.EventComparer
import lifecycle.EventMatcher
import lifecycle.LifecycleBinding
import lifecycle.LifecycleConditions
import reactive.EventSource
import reactive.EventStream
import reactive.StreamDefaults
import reactivefunctions.Mapper
import reactiveplugins.ErrorHooks
import stacktrace.StackTraceTrimmer
import storage.Prefs
import storage.VideoCache

object CoreUtils : StackTraceTrimmer, ByteReader, ComponentCreator {
    @JvmField
    var poolHead: Segment? = null
    @JvmField
    var poolSize: Long = 0
    @JvmField
    var configHost = "samplehost"
    @JvmField
    val emptyObjects: Array<Any?> = arrayOfNulls<Any>(0)
    @JvmField
    val RESUME_TOKEN = Symbol("RESUME_TOKEN")
    @JvmField
    val EMPTY = Symbol("EMPTY")
    @JvmField
    val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField
    val OFFER_FAILED = Symbol("OFFER_FAILED")
    @JvmField
    val POLL_FAILED = Symbol("POLL_FAILED")
    @JvmField
    val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")
    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
    @JvmField
    val REMOVE_PREPARED = Symbol("REMOVE_PREPARED")
    @JvmField
    val emptyInts = IntArray(0)
    @JvmField
    val emptyObjectArray = arrayOfNulls<Any>(0)

    /**
     * A delegate that is not an e_2 always gets a new h_2 with mode 1. For an e_2, the object from
     * k() is reused only when it is non-null and its z() returns true; otherwise a new h_2 is made
     * with mode 2. Both modes count as cancellable in isCancellableResumeMode.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> obtainCancellableContinuation(delegate: Continuation<T>): kotlinx.coroutines.h_2<T> {
        if (delegate !is kotlinx.coroutines.internal.e_2<*>) {
            return kotlinx.coroutines.h_2(delegate, 1)
        }
        var reusable = (delegate as kotlinx.coroutines.internal.e_2<T>).k()
        if (reusable == null || !reusable.z()) {
            reusable = null
        }
        return reusable ?: kotlinx.coroutines.h_2(delegate, 2)
    }

    /**
     * Wraps handle in i0_2 and passes it to v on the continuation; because of the cast, any g_2
     * that is not an h_2 fails with ClassCastException.
     */
    @JvmStatic
    fun subscribeObserver(continuation: kotlinx.coroutines.g_2<*>, handle: h0_2) {
        val observer = i0_2(handle)
        (continuation as kotlinx.coroutines.h_2<*>).v(
            observer
        )
    }

    /**
     * True only for the two modes that obtainCancellableContinuation passes to h_2.
     */
    @JvmStatic
    fun isCancellableResumeMode(mode: Int): Boolean = mode == 1 || mode == 2

    /**
     * Builds a LifecycleBinding from a lifecycle stream. The source is published and ref-counted
     * so both derived branches share one upstream subscription, which connects on the first
     * subscriber and disconnects when all have gone. One branch is passed through
     * correspondingEvents, the two are joined with combineLatest using EventComparer as the
     * combiner, and the combined stream is filtered by LifecycleConditions.shouldComplete.
     */
    @JvmStatic
    fun combineLifecycle(
        lifecycle: EventStream<Any>,
        correspondingEvents: Mapper<Any, Any>,
    ): LifecycleBinding<Any> {
        Objects.requireNonNull(lifecycle, "lifecycle == null")
        // The same reference is given to the publish source and to ObservablePublish, so both see
        // the same state.
        val reference = AtomicReference<Any?>()
        val publishSource = ObservablePublish.b_2<Any>(reference)
        val publish = ObservablePublish<Any>(publishSource, lifecycle, reference)
        val shared = ObservableRefCount<Any>(publish)
        val firstEvent = io.reactivex.internal.operators.observable.t_2<Any>(shared)
        val mappedFirstEvent = io.reactivex.internal.operators.observable.k_2<Any, Any>(firstEvent, correspondingEvents)
        val laterEvents = io.reactivex.internal.operators.observable.s_2<Any>(shared)
        val comparer = EventComparer<Any>()
        val combiner = Functions.a_2<Any, Any, Any>(comparer)
        val bufferSize = StreamDefaults.bufferSize
        val sources = arrayOf<EventSource<Any>>(mappedFirstEvent, laterEvents)
        io.reactivex.internal.functions.a_2.b(bufferSize, "bufferSize")
        // The capacity is bufferSize shl 1, twice the value checked on the line above.
        val latest = ObservableCombineLatest<Any, Any>(sources, combiner, bufferSize shl 1)
        val resumed = io.reactivex.internal.operators.observable.l_2<Any>(latest)
        val filtered = io.reactivex.internal.operators.observable.e_2<Any>(resumed, LifecycleConditions.shouldComplete)
        return LifecycleBinding(filtered)
    }

    /**
     * Passes on only the lifecycle items that EventMatcher accepts for the given event. Either
     * argument being null throws NullPointerException with the shown message.
     */
    @JvmStatic
    fun <T : Any> filterLifecycleEvent(lifecycle: EventStream<T>, event: T): LifecycleBinding<T> {
        Objects.requireNonNull(lifecycle, "lifecycle == null")
        Objects.requireNonNull(event, "event == null")
        val predicate = EventMatcher<T>(event)
        return LifecycleBinding(io.reactivex.internal.operators.observable.e_2<T>(lifecycle, predicate))
    }

    /**
     * Formats milliseconds as mm:ss after discarding whole hours. Example: 3,725,000 ms is 3725 s;
     * removing 3600 leaves 125 s, which prints as 02:05. Sub-second remainders are truncated.
     */
    @JvmStatic
    fun formatClock(millis: Long): String {
        val secs = millis / 1000

        val stringBuilder = StringBuffer()
        // secs minus its whole hours, which is secs modulo 3600 for non-negative input.
        var tempSec: Long = secs - (secs / 3600).toInt() * 3600
        val pseudoMinute = (tempSec / 60).toInt()
        tempSec -= (pseudoMinute * 60).toLong()
        // Both fields are zero-padded to two digits, and a zero field prints as 00.
        if (pseudoMinute > 0) {
            if (pseudoMinute < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(pseudoMinute)
            stringBuilder.append(":")
        } else {
            stringBuilder.append("00:")
        }
        if (tempSec > 0L) {
            if (tempSec < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(tempSec)
        } else {
            stringBuilder.append("00")
        }
        return stringBuilder.toString()
    }

    /**
     * Compares year, month and day of month in the default zone used by Calendar.getInstance, so
     * two instants can match on one device and differ on a device set to another zone.
     */
    @JvmStatic
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val firstDate = Date(firstMillis)
        val secondDate = Date(secondMillis)
        val first = Calendar.getInstance()
        first.time = firstDate
        val second = Calendar.getInstance()
        second.time = secondDate
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
                && first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * asList wraps the vararg array without copying; an empty call returns the shared empty list.
     */
    @JvmStatic
    fun <T> listOfItems(vararg elements: T): List<T> =
        if (elements.size > 0) elements.asList() else emptyList()

    /**
     * Returns the shared empty list for size 0 and an immutable singleton for size 1; larger lists
     * are returned as the same instance, not copied.
     */
    @JvmStatic
    fun simplifyList(list: List<Any?>): List<Any?> {
        return when (list.size) {
            0 -> emptyList()
            1 -> singletonListOf(list.get(0))
            else -> list
        }
    }

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

    /**
     * Checks identity first, then equals on o1; null equals only null.
     */
    @JvmStatic
    fun objectsEqual(o1: Any?, o2: Any?): Boolean = o1 === o2 || o1 != null && o1.equals(o2)

    /**
     * Returns -1 for an empty list.
     */
    @JvmStatic
    fun <T> lastIndex(l: List<T>): Int = l.size - 1

    /**
     * Formats seconds as [Nday ][hh:]mm:ss. Example: 90061 s gives hour 25, so day 1 and hour 1;
     * the remainder 90061 - 3600 - 86400 = 61 becomes 01:01, giving 1day 01:01:01. The hours field
     * is left out when it is zero, so 61 s prints as 01:01.
     */
    @JvmStatic
    fun formatDurationWithDays(seconds: Long): String {
        var totalSeconds = seconds
        val stringBuilder = StringBuffer()

        var hour = (totalSeconds / 3600).toInt()
        var day = 0

        // Days are split off only when hours exceed 24, so 86400 s keeps hour 24 and prints
        // 24:00:00.
        if (hour > 24) {
            day = (hour / 24)
            stringBuilder.append("${day}day ")
            hour -= day * 24
        }

        // Seconds left after removing the whole days and hours counted above.
        var secondRemainder: Long = totalSeconds - hour * 3600 - day * 24 * 3600

        if (hour > 0) {
            if (hour < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(hour)
            stringBuilder.append(":")
        }

        val pseudoMinute = (secondRemainder / 60).toInt()
        secondRemainder -= (pseudoMinute * 60).toLong()
        if (pseudoMinute > 0) {
            if (pseudoMinute < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(pseudoMinute)
            stringBuilder.append(":")
        } else {
            stringBuilder.append("00:")
        }
        if (secondRemainder > 0L) {
            if (secondRemainder < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(secondRemainder)
        } else {
            stringBuilder.append("00")
        }

        return stringBuilder.toString()
    }

    /**
     * Under one minute it prints whole seconds, e.g. 59s. From 60,000 ms it prints truncated
     * minutes: 1min for exactly one minute, and 150,000 ms gives 2mins.
     */
    @JvmStatic
    fun formatMinutes(millis: Long): String {
        val secs = millis / 1000
        val minutes = secs / 60
        if (minutes < 1) {
            return "${secs}s"
        } else {
            return "${minutes}${if (minutes == 1L) "min" else "mins"}"
        }
    }

    /**
     * Same wording as formatMinutes but takes seconds directly: 45 gives 45s, 60 gives 1min and
     * 179 gives 2mins.
     */
    @JvmStatic
    fun formatSecondsOrMinutes(seconds: Long): String {
        val minuts = seconds / 60
        if (minuts < 1) {
            return "${seconds}s"
        } else {
            return "${minuts}${if (minuts == 1L) "min" else "mins"}"
        }
    }

    /**
     * 判断是否为写入方法
     */
    @JvmStatic
    fun String.isWriteMethod(): Boolean {
        // Exact, case-sensitive match against five upper-case verbs; GET, HEAD, OPTIONS and
        // lower-case spellings give false.
        return this == "POST" || this == "PATCH"
                || this == "PUT" || this == "DELETE"
                || this == "MOVE"
    }

    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean {
        // True only for non-null content URIs whose authority is exactly MediaStore.AUTHORITY;
        // other content providers give false.
        return uri != null &&
                ContentResolver.SCHEME_CONTENT == uri.scheme &&
                MediaStore.AUTHORITY == uri.authority
    }

    /**
     * Formats seconds as hh:mm:ss, or as mm:ss when under an hour. Example: 3725 s splits into 1
     * h, 2 min and 5 s and prints 01:02:05, while 125 s prints 02:05. Hours are not capped, so
     * 360000 s prints 100:00:00.
     */
    @JvmStatic
    fun formatHms(timeInSeconds: Long): String {
        val hours = timeInSeconds / 3600
        val remainder = timeInSeconds % 3600
        val minutes = remainder / 60
        val seconds = remainder % 60

        return if (hours > 0) {
            "${hours.twoDigits()}:${minutes.twoDigits()}:${seconds.twoDigits()}"
        } else {
            "${minutes.twoDigits()}:${seconds.twoDigits()}"
        }
    }

    /**
     * Same rule as objectsEqual: identity first, then o1.equals, and null equals only null.
     */
    @JvmStatic
    fun equalsNullSafe(o1: Any?, o2: Any?): Boolean = o1 === o2 || o1 != null && o1.equals(o2)

    /**
     * True for every verb except exactly GET and HEAD, so unknown or lower-case verbs count as
     * having a body.
     */
    @JvmStatic
    fun String.isBodyMethod() = this != "GET"
            && this != "HEAD"

    /**
     * Construct the Firebase Remote Config URL
     */
    @JvmStatic
    fun buildRemoteConfigUrl(): String {
        // A non-empty stored value replaces configHost and stays in the field for later calls; an
        // empty one keeps whatever configHost already holds.
        val remoteUrl = Prefs.getString("Firebase_remote_config_url", "")
        if (!TextUtils.isEmpty(remoteUrl)) {
            configHost = remoteUrl
        }
        // The host is wrapped in a fixed scheme, subdomain prefix and suffix, and the result ends
        // with a slash.
        return "https://api." + configHost + ".example/"
    }

    @JvmStatic
    fun Long.twoDigits(): String {
        // Pads only 0..9. Values of 10 and above, and negatives, are returned unpadded: 5 gives 05
        // and -3 gives -3.
        return if (this in 0..9) "0$this" else "$this"
    }

    /**
     * Subtracts n from requested in a compare-and-set loop and returns the new value.
     * Long.MAX_VALUE is treated as unbounded and left as it is. A result below zero is reported to
     * ErrorHooks.onError and stored as 0; for example, current 3 and n 5 reports -2 and stores 0.
     * A failed compareAndSet means another thread changed the value, so the loop rereads and
     * retries.
     */
    @JvmStatic
    fun decrementRequestedChecked(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            var updated = current - n
            if (updated < 0) {
                ErrorHooks.onError(IllegalStateException("More produced than requested: $updated"))
                updated = 0
            }
            if (requested.compareAndSet(current, updated)) {
                return updated
            }
        }
    }

    /**
     * Long.MIN_VALUE and Long.MAX_VALUE are both returned untouched. Apart from the MIN_VALUE
     * check, this runs the same subtract, report and clamp loop as decrementRequestedChecked.
     */
    @JvmStatic
    fun addRequestedChecked(requested: AtomicLong, n: Long): Long {
        while (true) {
            val r = requested.get()
            if (r == kotlin.Long.MIN_VALUE) {
                return r
            }
            if (r == kotlin.Long.MAX_VALUE) {
                return r
            }
            var u = r - n
            if (u < 0) {
                ErrorHooks.onError(IllegalStateException("More produced than requested: $u"))
                u = 0
            }
            if (requested.compareAndSet(r, u)) {
                return u
            }
        }
    }

    /**
     * Adds n with saturation and returns the value from before the add, retrying on contention.
     * Example: r = Long.MAX_VALUE - 1 and n = 5 stores Long.MAX_VALUE and returns Long.MAX_VALUE -
     * 1. Once MAX_VALUE is stored, further calls change nothing.
     */
    @JvmStatic
    fun addRequested(
        requested: AtomicLong,
        n: Long
    ): Long {
        while (true) {
            val r = requested.get()
            if (r == Long.MAX_VALUE) {
                return r
            }
            val u = saturatedAdd(r, n)
            if (requested.compareAndSet(r, u)) {
                return r
            }
        }
    }

    /**
     * Like addRequested, but a stored Long.MIN_VALUE is also left unchanged and returned, so that
     * value is never overwritten by an add.
     */
    @JvmStatic
    fun addRequestedUnlessCancelled(requested: AtomicLong, n: Long): Long {
        while (true) {
            val r = requested.get()
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            val u = saturatedAdd(r, n)
            if (requested.compareAndSet(r, u)) {
                return r
            }
        }
    }

    /**
     * Assumes both operands are non-negative. Any wrap then makes the sum negative, and the result
     * is capped at Long.MAX_VALUE.
     */
    @JvmStatic
    fun saturatedAdd(a: Long, b: Long): Long {
        val naiveSum = a + b
        if (naiveSum < 0) {
            return Long.MAX_VALUE
        }
        return naiveSum
    }

    @JvmStatic
    fun saturatedMultiply(a: Long, b: Long): Long {
        val naiveProduct = a * b
        // The division check runs only when a or b has a bit set at position 31 or above, since
        // smaller operands cannot overflow a 64-bit product. Example: a = b = 2^32 wraps to 0, and
        // 0 / a != b, so Long.MAX_VALUE is returned.
        if (a or b ushr 31 != 0.toLong() && naiveProduct / a != b) {
            return Long.MAX_VALUE
        }
        return naiveProduct
    }

    /**
     * Returns a segment to the shared pool. It must already be unlinked, with next and prev null,
     * or IllegalArgumentException is thrown. Shared segments are never pooled. Inside the class
     * lock the pool grows by 8192 only while the total stays within 65536; past that the segment
     * is dropped. pos and limit are reset to 0, so obtainNode hands out an empty segment.
     */
    @JvmStatic
    fun releaseToPool(segment: Segment) {
        if (segment.next != null || segment.prev != null) {
            throw IllegalArgumentException()
        }
        if (segment.shared) return
        synchronized(CoreUtils::class.java) {
            val tempSize = CoreUtils.poolSize + 8192
            if (tempSize > 1024 * 64) return
            CoreUtils.poolSize = tempSize
            segment.next = CoreUtils.poolHead
            segment.limit = 0
            segment.pos = 0
            CoreUtils.poolHead = segment
        }
    }

    /**
     * Pops the most recently released segment under the class lock and clears its next link. With
     * an empty pool, a new Segment is constructed outside the lock.
     */
    @JvmStatic
    fun obtainNode(): Segment {
        synchronized(CoreUtils::class.java) {
            val result = CoreUtils.poolHead
            if (result != null) {
                CoreUtils.poolHead = result.next
                result.next = null
                CoreUtils.poolSize -= 8192
                return result
            }
        }
        return Segment()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun resumeTask(task: f0_2<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
        val state = task.h()
        val exception = task.d(state)
        val result: Result<Any?> =
            if (exception != null) Result.failure(exception) else Result.success(task.f<Any?>(state))
        if (undispatched) {
            val dispatched = delegate as kotlinx.coroutines.internal.e_2<Any?>
            val continuation = dispatched.o
            val countOrElement = dispatched.q
            val context = continuation.context
            // ThreadContextKt.c is called with the context and q before resuming; u_2.b is
            // consulted only when the returned value differs from the ThreadContextKt.a marker.
            val oldValue = ThreadContextKt.c(context, countOrElement)
            val undispatchedCompletion: m1_2<*>? = if (oldValue !== ThreadContextKt.a) {
                kotlinx.coroutines.u_2.b(continuation, context, oldValue)
            } else {
                null
            }
            // The finally block runs ThreadContextKt.a with the saved value even when resumeWith
            // throws, except when the completion's clearThreadContext returns false.
            try {
                dispatched.o.resumeWith(result)
            } finally {
                // An undispatched completion that already restored the thread context clears it instead
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.a(context, oldValue)
                }
            }
        } else {
            // Dispatched resumption leaves thread handling to delegate.resumeWith.
            delegate.resumeWith(result)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        val value = try {
            (block as Function1<Continuation<T>, Any?>).invoke(completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (value !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(value as T))
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R, T> startCoroutineWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        val value = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (value !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(value as T))
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R, T> runBlockOrReturnState(scope: kotlinx.coroutines.internal.o_2<T>, receiver: R, block: suspend R.() -> T): Any? {
        val result: Any? = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
        } catch (e: Throwable) {
            kotlinx.coroutines.q_2(e)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = scope.X(result)
        if (state === SessionAndViewUtils.p) {
            return COROUTINE_SUSPENDED
        }
        if (state is kotlinx.coroutines.q_2) {
            throw state.a
        }
        // A q0_2 whose a is null falls through and is returned as it is.
        val box = state as? q0_2
        if (box != null) {
            val boxed = box.a
            if (boxed != null) {
                return boxed
            }
        }
        return state
    }

    @JvmStatic
    fun Collection<*>.toObjectArray(): Array<Any?> {
        val size = size
        if (size != 0) {
            val iterator = iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grows by about half. If that does not increase the size, it jumps to
                        // 2147483645, and OutOfMemoryError is thrown once that limit is already
                        // reached.
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
        }
        return emptyObjects
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Collection<*>.copyToArray(array: Array<Any?>): Array<Any?> {
        val size = size
        var i = 0
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val iterator = iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    // JArray.newInstance keeps the runtime element type of the caller's array, so
                    // a String[] argument yields a String[] result.
                    JArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // Only the caller's own array gets a null terminator; an array created
                        // here is trimmed to next instead.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }

    @JvmStatic
    fun intsToBytes(data: IntArray, includeLength: Boolean): ByteArray? {
        var n = data.size shl 2
        if (includeLength) {
            val storedLength = data[data.size - 1]
            if (storedLength < 0 || storedLength > n) {
                return null
            }
            n = storedLength
        }
        val result = ByteArray(n)
        for (i in 0 until n) {
            result[i] = ((data[i ushr 2] ushr ((i and 3) shl 3)) and 0xff).toByte()
        }
        return result
    }

    @JvmStatic
    fun bytesToInts(data: ByteArray, includeLength: Boolean): IntArray {
        val n = if ((data.size and 3) == 0) {
            data.size ushr 2
        } else {
            (data.size ushr 2) + 1
        }
        val result: IntArray
        if (includeLength) {
            result = IntArray(n + 1)
            result[n] = data.size
        } else {
            result = IntArray(n)
        }
        val length = data.size
        for (i in 0 until length) {
            // Masking with 0xff stops sign extension of a negative byte from setting the upper
            // bits of the int.
            result[i ushr 2] = result[i ushr 2] or ((data[i].toInt() and 0xff) shl ((i and 3) shl 3))
        }
        return result
    }

    @JvmStatic
    fun closeWithCause(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    @JvmStatic
    fun createTextBitmap(bitmap: Src): Bitmap {
        val w = bitmap.b
        val h = bitmap.c
        val r = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(r)
        val rawRect = Rect(0, 0, w, h)
        val textRect = Rect()
        val p = TextPaint()
        p.textSize = h * 0.8f
        p.textAlign = Paint.Align.CENTER
        p.style = Paint.Style.FILL
        p.isAntiAlias = true
        if (bitmap.i === Src.Style.BOLD) {
            p.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        p.color = bitmap.j
        val text = bitmap.h
        var textSizeMult = 0.8f
        // Text starts at 80% of the height and shrinks by 0.1 of the height per step until its
        // bounds fit the bitmap width; for example, height 100 tries 80, 70, 60 and so on. The
        // loop stops near a multiplier of 0.1 even if the text still overflows.
        while (textSizeMult > 0.1f) {
            p.getTextBounds(text, 0, text.length, textRect)
            if (textRect.width() > rawRect.width()) {
                textSizeMult -= 0.1f
                p.textSize = h * textSizeMult
            } else {
                break
            }
        }
        val fontMetricsInt = p.fontMetricsInt
        // fontMetricsInt.top is negative and bottom is positive, so subtracting half of each from
        // centerY puts the middle of the glyphs on the bitmap's centre line.
        val baseline = rawRect.centerY() - fontMetricsInt.top / 2 - fontMetricsInt.bottom / 2
        c.drawText(text, rawRect.centerX().toFloat(), baseline.toFloat(), p)
        return r
    }

    @JvmStatic
    val secondsUntilMidnightGmt8: Long
        get() {
            // Seconds from now until the next midnight in GMT+08:00. The current time in that zone
            // is formatted as HH:mm:ss, and its seconds since midnight are subtracted from 86400.
            // Example: 23:59:30 gives 86400 - 86370 = 30, and exactly 00:00:00 gives 86400.
            val df =
                SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            df.timeZone = TimeZone.getTimeZone("GMT+08:00")
            val date = df.format(Date()).split(":".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return (86400 - (date[0].toInt() * 3600 + date[1].toInt() * 60 + date[2].toInt()))
                .toLong()
        }

    @JvmStatic
    val secondsUntilWeekReset: Long
        get() {
            // Seconds until the end of Sunday in GMT+08:00. DAY_OF_WEEK 1 is Sunday, so on Sunday
            // only the time to midnight is returned. On other days, (SATURDAY - day + 1) whole
            // days are added: Monday (2) adds 6 days and Saturday (7) adds 1.
            if (Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).get(Calendar.DAY_OF_WEEK) == 1) {
                return secondsUntilMidnightGmt8
            }
            val res = secondsUntilMidnightGmt8
            val c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"))
            val rem =
                (Calendar.SATURDAY - c.get(Calendar.DAY_OF_WEEK) + 1) * (60 * 60 * 24)
            return (res + rem).toLong()
        }

    @JvmStatic
    val appPath: String?
        get() {
            // The app's external files directory with a trailing separator, or null when
            // getExternalFilesDir returns null, such as when shared storage is unavailable.
            val externalFilesDir =
                AppContextHolder.context.applicationContext.getExternalFilesDir("")
                    ?: return null
            return externalFilesDir.absolutePath + File.separator
        }

    @JvmStatic
    fun Long.formatRemainingTime(): String {
        // Treats the receiver as an end time in epoch milliseconds and describes the time left as
        // days plus hours. Days are always printed, even 0. Hours appear only when non-zero,
        // padded to two digits with an h suffix, and minutes are dropped. Example: 26 h 30 min
        // left gives 1d 02h, and 30 min left gives 0d followed by a space.
        val endTimeMillis = this
        val currentTimeMillis = System.currentTimeMillis()
        val remainingTime = endTimeMillis - currentTimeMillis
        var totalSeconds = remainingTime / 1000

        val stringBuilder = StringBuffer()
        val day = (totalSeconds / 3600 / 24).toInt()
        stringBuilder.append(day)
        stringBuilder.append("d ")

        var secondRemainder = totalSeconds - day * 3600 * 24
        var hour = (secondRemainder / 3600).toInt()

        if (hour > 0) {
            if (hour < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(hour)
            stringBuilder.append("h")
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun findCachedFile(url: String?): File? {
        // Looks in appPath for a downloaded file named after the URL's last path segment. The file
        // is returned only when it exists, is non-empty and VideoCache reports the URL's video as
        // completed. A missing appPath, an empty file or an empty URL gives null.
        val dirPath = appPath ?: return null
        val perhapsFile =
            File(dirPath, url.fileNameFromPath())
        if (!perhapsFile.exists() || perhapsFile.length() <= 0L) {
            return null
        }
        // Loads the downloader; the set itself is not used here
        ResourceDownloader.activeUrls
        if (!TextUtils.isEmpty(url) && VideoCache.isNormalVideoCompletedByUrl(
                AppContextHolder.context, url, false)) {
            return perhapsFile
        }
        return null
    }

    /**
     * Returns 0 when the item may be picked, otherwise a code for the reason it is blocked.
     */
    @JvmStatic
    fun getPickBlockCode(
        item: ImageItem,
        config: BaseSelectConfig,
        selectedList: ArrayList<ImageItem?>?,
        skipSelectionLimits: Boolean
    ): Int {
        // Code 1 marks a shielded item. Every later video check also requires notShielded, so a
        // shielded video stays at 1; an image, however, can still get 4 when shielded.
        var code = if (config.isShieldItem(item)) 1 else 0
        val notShielded = code == 0
        var checkMaxCount = false
        if (item.isVideo) {
            // In single image-or-video mode, a video is blocked with 3 when the first selected
            // item is an image.
            if (notShielded && config.isSinglePickImageOrVideoType
                && hasItems(selectedList) && selectedList!![0] != null && !selectedList[0]!!.isVideo) {
                code = 3
            } else if (notShielded && item.duration > config.maxVideoDuration) {
                code = 5
            } else if (notShielded && item.duration < config.minVideoDuration) {
                code = 6
            } else if (notShielded && config.isVideoSinglePick) {
                // With only one video allowed, 7 is returned at once if any selected item is a
                // video, unless skipSelectionLimits is set; returning 7 skips the max-count check.
                var hasVideo = false
                for (selected in selectedList ?: emptyList<ImageItem?>()) {
                    if (selected!!.isVideo) {
                        hasVideo = true
                        break
                    }
                }
                if (hasVideo && !skipSelectionLimits) {
                    return 7
                }
                checkMaxCount = notShielded
            } else {
                checkMaxCount = notShielded
            }
        } else if (config.isSinglePickImageOrVideoType
            && hasItems(selectedList) && selectedList!![0] != null && selectedList[0]!!.isVideo) {
            // An image is blocked with 4 when the first selected item is a video in single
            // image-or-video mode.
            code = 4
        } else {
            checkMaxCount = notShielded
        }
        // The max-count check runs only for items that passed the earlier checks. Having
        // config.maxCount items selected already gives 2, such as 9 selected with maxCount 9,
        // unless skipSelectionLimits is set.
        return if (checkMaxCount && hasItems(selectedList) && selectedList!!.size >= config.maxCount && !skipSelectionLimits) 2 else code
    }

    @JvmStatic
    fun getPickBlockTip(context: Context, code: Int, presenter: IPickerPresenter, config: BaseSelectConfig): String {
        // Maps a getPickBlockCode result to a message. Code 2 lets the presenter show its own
        // over-count tip and returns an empty string, as do 0 and unknown codes. Codes 5 and 6
        // append the formatted duration limit from config.
        var tip = ""
        when (code) {
            1 -> tip = context.getString(R.string.picker_str_tip_shield)
            2 -> presenter.overMaxCountTip(context, config.maxCount)
            3 -> tip = context.getString(R.string.picker_str_tip_only_select_image)
            4 -> tip = context.getString(R.string.picker_str_tip_only_select_video)
            5 -> tip = context.getString(R.string.picker_str_str_video_over_max_duration) +
                    config.getMaxVideoDurationFormat(context)
            6 -> tip = context.getString(R.string.picker_str_tip_video_less_min_duration) +
                    config.getMinVideoDurationFormat(context)
            7 -> tip = context.getString(R.string.picker_str_tip_only_select_one_video)
            else -> {
            }
        }
        return tip
    }

    @JvmStatic
    fun String?.fileNameFromPath(): String {
        // Returns the text after the last slash: a/b/c.mp4 gives c.mp4, a string without a slash
        // is returned whole, and a trailing slash, null or an empty string all give an empty
        // string.
        if (this == null || TextUtils.isEmpty(this)) {
            return ""
        }
        return substring(lastIndexOf("/") + 1)
    }

    override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Shortens a stack trace in which a run of frames repeats back to back. When a frame was
        // seen before at index seen, the cycleLength frames from seen are compared with those from
        // i. On a match the cycle is copied out while repetitions is under 10, which keeps at most
        // nine repeats after the first, and i jumps past the cycle. Any non-repeating frame resets
        // the count, and the original array is returned when nothing was dropped.
        val map = HashMap<StackTraceElement, Int>()
        val newTrace = arrayOfNulls<StackTraceElement>(elements.size)
        var length = 0
        var repetitions = 1
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val seen = map[element]
            var last = i
            var repeating = false
            if (seen != null) {
                // The frames since the last occurrence repeat right after it
                val cycleLength = i - seen
                if (i + cycleLength <= elements.size) {
                    repeating = true
                    for (k in 0 until cycleLength) {
                        if (elements[seen + k] != elements[i + k]) {
                            repeating = false
                            break
                        }
                    }
                }
            }
            if (seen != null && repeating) {
                val cycleLength = i - seen
                if (repetitions < 10) {
                    System.arraycopy(elements, i, newTrace, length, cycleLength)
                    length += cycleLength
                    repetitions++
                }
                last = cycleLength - 1 + i
            } else {
                newTrace[length] = elements[i]
                length++
                repetitions = 1
            }
            // Records the index where this step began, so a later match of the same frame measures
            // its cycle from here.
            map[element] = i
            i = last + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(length)
        System.arraycopy(newTrace, 0, trimmed, 0, length)
        // newTrace cannot overflow, because each step writes at most as many frames as it
        // consumes.
        @Suppress("UNCHECKED_CAST")
        return if (length < elements.size) trimmed as Array<StackTraceElement> else elements
    }

    override fun read(bs: ByteArray?, order: ByteOrder): Int {
        // Reads the first four bytes as an int in the given byte order; null or shorter input
        // returns 0, and bytes after the fourth are ignored. Example: 00 00 01 00 is 256
        // big-endian and 65536 little-endian.
        if (bs != null && bs.size >= 4) {
            val buffer = ByteBuffer.wrap(bs)
            buffer.order(order)
            return buffer.int
        }
        return 0
    }

    /**
     * False for null and for an empty list.
     */
    @JvmStatic
    fun hasItems(list: ArrayList<*>?): Boolean = list != null && list.size > 0

    @JvmStatic
    fun roundedIntCapacity(need: Int): Int {
        // Rounds the byte size of need ints up to the smallest power of two minus 12 that holds
        // it, then converts back to a count. Example: need 10 is 40 bytes; 4 and 20 are too small
        // and 52 fits, giving 13 ints.
        var bytes = need * 4
        for (shift in 4 until 32) {
            val candidate = (1 shl shift) - 12
            if (bytes <= candidate) {
                bytes = candidate
                break
            }
        }
        return bytes / 4
    }

    @JvmStatic
    fun roundedLongCapacity(need: Int): Int {
        // Same rounding for 8-byte elements: need 10 is 80 bytes, which rounds to 116, giving 14.
        var bytes = need * 8
        for (shift in 4 until 32) {
            val candidate = (1 shl shift) - 12
            if (bytes <= candidate) {
                bytes = candidate
                break
            }
        }
        return bytes / 8
    }

    @JvmStatic
    fun failIndexOverflow() {
        // Always throws and never returns normally.
        throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
        if (elements.size == 0) ArrayList() else ArrayList(kotlin.collections.g_2(elements, true))

    @JvmStatic
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        // Binary search over the first size elements, which must be sorted ascending. A hit
        // returns its index, which may be any one of several equal values; a miss returns the
        // bitwise inverse of the insertion point. Example: [1, 3, 5] with value 4 ends with lo = 2
        // and returns -3. ushr 1 keeps the midpoint correct even if lo + hi overflows Int.
        var hi = size - 1
        var lo = 0
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        // Same search over a LongArray prefix, with the same encoding for a miss.
        var hi = size - 1
        var lo = 0
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }

    override fun create(container: ComponentLookup): Any? {
        // Forwards the container to the component factory lambda of AnalyticsConnectorRegistrar
        // and returns what it builds.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Matches read, which consumes exactly four bytes.
     */
    override fun byteCount(): Int = 4
}
