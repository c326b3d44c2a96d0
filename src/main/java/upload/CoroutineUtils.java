/*
 * Collects unrelated static helpers and a few interface callbacks. Static helpers suspend and
 * start coroutines, build producer channels and cancel channel consumers. Others check arguments,
 * indexes and state, building messages only on failure with AppHelpers.lenientFormat. Small
 * utilities cover bit math, input sources, paging bundles, int ranges and toasts. Instance methods
 * build signed credentials for uploading one log file and interpolate ARGB colours; the rest do
 * nothing.
 */
package upload;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import com.live.tracking.Yiha_SlsTokenAo;
import com.dordeno.xiaoying.jni.XYSignJni;
import com.tencent.qgame.animplayer.mix.Src;

import app.logproducer.AppContextHolder;

import app.logging.SlsTokenProvider;

import i5.j_2;
import i5.v_2;
import i5.x_2;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.m_2;
import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SessionAndViewUtils;
import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.k_2;
import kotlinx.coroutines.channels.n_2;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.w1_2;
import kotlinx.coroutines.h_2;
import kotlinx.coroutines.internal.r_2;
import kotlinx.coroutines.u_2;
import kotlinx.coroutines.z_2;

import mb.i_2;

import me.l_2;

import va.AppKeyUtils;

import w2.g_2;

public class CoroutineUtils implements SlsTokenProvider, j_2, i_2, g_2 {
    public static final r_2 conditionFalse = new r_2("CONDITION_FALSE");
    public static final r_2 listEmpty = new r_2("LIST_EMPTY");

    public CoroutineUtils(Src src) {
        Src.SrcType srcType = Src.SrcType.UNKNOWN;
        Src.LoadType loadType = Src.LoadType.UNKNOWN;
    }

    public CoroutineUtils(boolean z, Configuration configuration) {
    }

    /**
     * Floor of the base-2 logarithm: 8 gives 31 - 28 = 3, and 9 also gives 3. Zero gives -1, and
     * any negative input gives 31 because its top bit is set.
     */
    public static final int log2(int i) {
        return 31 - Integer.numberOfLeadingZeros(i);
    }

    public CoroutineUtils() {
    }

    /**
     * Delivers a failed Result to the continuation, then rethrows the same throwable unchecked, so
     * this method never returns normally.
     */
    public static final void resumeWithException(kotlin.coroutines.c_2 continuation, Throwable th) {
        continuation.resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure(th)));
        throw rethrow(th);
    }

    /**
     * Every bit of the mask must be set in the event's source, so a mask of 0 always matches.
     */
    public static boolean hasSource(MotionEvent motionEvent, int i) {
        return (motionEvent.getSource() & i) == i;
    }

    /**
     * A delay of zero or less returns m_2.a at once without suspending.
     */
    public static final Object delay(long j, kotlin.coroutines.c_2 continuation) {
        if (j > 0) {
            h_2 cancellable = new h_2<>(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.t();
            // For Long.MAX_VALUE no wake-up is registered with the interceptor, so only something
            // else can resume the wait.
            if (j < Long.MAX_VALUE) {
                d0_2 delayInterceptor = getDelayInterceptor(cancellable.getContext());
                delayInterceptor.m(j, cancellable);
            }
            // COROUTINE_SUSPENDED is passed back so the caller suspends; any other outcome is
            // reported as m_2.a.
            Object s = cancellable.s();
            if (s == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return s;
            }
        }
        return m_2.a;
    }

    /**
     * Passes each bound with its name to v2.c_2.m, then formats a half-open range, e.g. 5 and 5
     * give "Random range is empty: [5, 5).".
     */
    public static final String randomRangeMessage(Object obj, Object obj2) {
        v2.c_2.m(obj, "from");
        v2.c_2.m(obj2, "until");
        return "Random range is empty: [" + obj + ", " + obj2 + ").";
    }

    /**
     * A null cause stays null, and a CancellationException is passed on unchanged. Any other
     * throwable becomes the cause of a new CancellationException.
     */
    public static final void cancelConsumer(n_2 channel, Throwable cause) {
        CancellationException cancellationException;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cancellationException = (CancellationException) cause;
            } else {
                cancellationException = null;
            }
            if (cancellationException == null) {
                cancellationException = new CancellationException("Channel was consumed, consumer had failed");
                cancellationException.initCause(cause);
            }
        } else {
            cancellationException = null;
        }
        channel.b(cancellationException);
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Object emitAll(d_2 collector, kotlinx.coroutines.flow.c_2 flow, kotlin.coroutines.c_2 continuation) {
        if (collector instanceof w1_2) {
            Objects.requireNonNull((w1_2) collector);
            throw null;
        }
        // Returns m_2.a when flow.a finished without suspending, otherwise COROUTINE_SUSPENDED.
        Object result = flow.a(collector, continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? m_2.a : result;
    }

    public static final d0_2 getDelayInterceptor(kotlin.coroutines.e_2 context) {
        int i = kotlin.coroutines.d_2.h;
        // Uses the element under kotlin.coroutines.d_2.a_2.c only if it is a d0_2; otherwise it
        // falls back to the shared c0_2.a.
        kotlin.coroutines.e_2.a_2 element = context.get(kotlin.coroutines.d_2.a_2.c);
        d0_2 delay = element instanceof d0_2 ? (d0_2) element : null;
        return delay == null ? c0_2.a : delay;
    }

    /**
     * A null bundle counts as one with neither PAGE nor PAGE_SIZE, both read as -1 when absent.
     * Two bundles match when both values agree, absence included, e.g. page 2 with no size equals
     * page 2 with size -1.
     */
    public static boolean isSamePage(Bundle bundle, Bundle bundle2) {
        if (bundle == bundle2) {
            return true;
        }
        if (bundle == null) {
            return bundle2.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        } else if (bundle2 == null) {
            return bundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        } else if (bundle.getInt("android.media.browse.extra.PAGE", -1) == bundle2.getInt("android.media.browse.extra.PAGE", -1) && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Merges the scope's context with the given one and wraps it with the new channel in k_2. It
     * attaches onCompletion when present and starts block with k_2 as both receiver and
     * completion. The returned n_2 is that same object.
     */
    public static final n_2 produce(z_2 scope, kotlin.coroutines.e_2 context, int capacity, BufferOverflow onBufferOverflow, CoroutineStart start, l_2 onCompletion, me.p_2 block) {
        kotlinx.coroutines.channels.c_2 channel = kotlinx.coroutines.channels.ChannelKt.Channel(capacity, onBufferOverflow, null);
        kotlin.coroutines.e_2 newContext = u_2.a(scope, context);
        k_2 coroutine = new k_2<>(newContext, channel);
        if (onCompletion != null) {
            coroutine.V(onCompletion);
        }
        start.invoke(block, coroutine, coroutine);
        return coroutine;
    }

    public static n_2 produceWithDefaults(z_2 scope, int capacity, me.p_2 block, int mask) {
        // The context is always EmptyCoroutineContext, and mask bit 2 forces capacity 0.
        // For example, mask 2 or 3 gives capacity 0.
        return produce(scope, EmptyCoroutineContext.INSTANCE, (mask & 2) != 0 ? 0 : capacity,
                BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block);
    }

    /**
     * Null text shows nothing. Otherwise the toast uses AppContextHolder.appContext, which must be
     * set before the first call.
     */
    public static final void showToast(String text) {
        if (text != null) {
            Toast.makeText(AppContextHolder.appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static final void startCoroutine(l_2 block, kotlin.coroutines.c_2 completion) {
        try {
            // Creates the coroutine without interception, intercepts it, and resumes it with
            // m_2.a, passing no cancellation handler.
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion)), Result.constructor_impl(m_2.a), null);
        } catch (Throwable th) {
            // A failure while starting goes to completion and is rethrown by resumeWithException,
            // so the throw null that follows is never reached.
            resumeWithException(completion, th);
            throw null;
        }
    }

    public static final void startCoroutineWithReceiver(me.p_2 block, Object receiver, kotlin.coroutines.c_2 completion, l_2 onCancellation) {
        try {
            // Same start as startCoroutine, but binds receiver to block and hands onCancellation
            // to resumeCancellableWith.
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Result.constructor_impl(m_2.a), onCancellation);
        } catch (Throwable th) {
            resumeWithException(completion, th);
            throw null;
        }
    }

    /**
     * Turns the half-open [i, i2) into the closed pe.c_2(i, i2 - 1), e.g. 0 and 5 give 0..4.
     * Integer.MIN_VALUE cannot be decremented without overflow, so pe.c_2.o is returned instead.
     */
    public static final pe.c_2 toIntRange(int i, int i2) {
        if (i2 <= Integer.MIN_VALUE) {
            pe.c_2.a_2 companion = pe.c_2.g;
            return pe.c_2.o;
        }
        return new pe.c_2(i, i2 - 1);
    }

    /**
     * Assumes the bound check already failed. A negative index is reported first, and a negative
     * size throws rather than returning. Otherwise the index exceeds the size, e.g. 7 and 5 give
     * "index (7) must not be greater than size (5)".
     */
    public static String outOfBoundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return AppHelpers.lenientFormat("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 < 0) {
            StringBuilder sb = new StringBuilder(26);
            sb.append("negative size: ");
            sb.append(i2);
            throw new IllegalArgumentException(sb.toString());
        }
        return AppHelpers.lenientFormat("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * Valid indexes run from 0 to i2 - 1 and are returned unchanged; 5 with size 5 throws
     * IndexOutOfBoundsException. A negative size throws IllegalArgumentException only when the
     * index itself is non-negative.
     */
    public static int checkElementIndex(int i, int i2) {
        String str;
        String str2 = "index";
        if (i < 0 || i >= i2) {
            if (i < 0) {
                str = AppHelpers.lenientFormat("%s (%s) must not be negative", str2, Integer.valueOf(i));
            } else if (i2 >= 0) {
                str = AppHelpers.lenientFormat("%s (%s) must be less than size (%s)", str2, Integer.valueOf(i), Integer.valueOf(i2));
            } else {
                StringBuilder sb = new StringBuilder(26);
                sb.append("negative size: ");
                sb.append(i2);
                throw new IllegalArgumentException(sb.toString());
            }
            throw new IndexOutOfBoundsException(str);
        }
        return i;
    }

    /**
     * Each checkArgument overload formats its message only when the check fails, so primitives are
     * boxed only then.
     */
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static void checkArgument(boolean z, String str, int i) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, Integer.valueOf(i)));
        }
    }

    public static void checkArgument(boolean z, String str, int i, int i2) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, Integer.valueOf(i), Integer.valueOf(i2)));
        }
    }

    public static void checkArgument(boolean z, String str, long j) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, Long.valueOf(j)));
        }
    }

    public static void checkArgument(boolean z, String str, long j, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, Long.valueOf(j), obj));
        }
    }

    public static void checkArgument(boolean z, String str, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, obj));
        }
    }

    public static void checkArgument(boolean z, String str, Object obj, Object obj2) {
        if (!z) {
            throw new IllegalArgumentException(AppHelpers.lenientFormat(str, obj, obj2));
        }
    }

    /**
     * Returns obj for chaining. A null message object turns into the text "null".
     */
    public static Object checkNotNull(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(obj2));
    }

    /**
     * Unlike checkElementIndex, i2 itself is accepted, so 5 with size 5 returns 5.
     */
    public static int checkIndex(int i, int i2) {
        boolean z;
        String str = "index";
        if (i < 0 || i > i2) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return i;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i, i2, str));
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the start first, then the end, then
     * their order; e.g. 3, 2, 5 gives "end index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String str;
        String str2 = "start index";
        String str3 = "end index";
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                str = outOfBoundsMessage(i, i3, str2);
            } else if (i2 < 0 || i2 > i3) {
                str = outOfBoundsMessage(i2, i3, str3);
            } else {
                str = AppHelpers.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * The checkState overloads mirror checkArgument but throw IllegalStateException.
     */
    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    public static void checkState(boolean z, String str, int i) {
        if (!z) {
            throw new IllegalStateException(AppHelpers.lenientFormat(str, Integer.valueOf(i)));
        }
    }

    public static void checkState(boolean z, String str, long j) {
        if (!z) {
            throw new IllegalStateException(AppHelpers.lenientFormat(str, Long.valueOf(j)));
        }
    }

    public static void checkState(boolean z, String str, Object obj) {
        if (!z) {
            throw new IllegalStateException(AppHelpers.lenientFormat(str, obj));
        }
    }

    @Override
    public Yiha_SlsTokenAo provideTokenService(Context context) {
        v2.c_2.m(context, "context");
        Yiha_SlsTokenAo result = new Yiha_SlsTokenAo();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signer is created on first use and kept in a shared static field for later calls.
        if (SessionAndViewUtils.d == null) {
            SessionAndViewUtils.d = new XYSignJni();
        }
        String sign = SessionAndViewUtils.d.getReqSign("YOUR_APP_ID", "POST", null, "/api/rest/oss/base/upload", timestamp);
        result.timestamp = timestamp;
        result.sign = sign;
        result.appId = "YOUR_APP_ID";
        result.productId = "16";
        result.fileName = "YOUR_APP_ID" + "__" + timestamp + ".log";
        result.privatelyStore = "false";
        result.appKey = String.valueOf(AppKeyUtils.getAppKey(context));
        return result;
    }

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        // This interpolates each ARGB channel separately, truncating toward zero. Alpha is
        // read unsigned, from 0 to 255. For example, f = 0.5 from 0xFF000000
        // to 0xFF0000FF gives 0xFF00007F.
        int intValue = (Integer) obj;
        int i = intValue >>> 24;
        int i2 = (intValue >> 16) & 255;
        int i3 = (intValue >> 8) & 255;
        int i4 = intValue & 255;
        int intValue2 = (Integer) obj2;
        // Each channel is shifted back into place and OR-ed. For f from 0 to 1 every channel stays
        // within 0 to 255, so the channels do not overlap.
        return Integer.valueOf((i + (int) (((intValue2 >>> 24) - i) * f) << 24) | (i2 + (int) ((((intValue2 >> 16) & 255) - i2) * f) << 16) | (i3 + (int) ((((intValue2 >> 8) & 255) - i3) * f) << 8) | (i4 + (int) (f * ((intValue2 & 255) - i4))));
    }

    @Override
    public x_2 o(int i, int i2) {
        // Ignores both arguments and returns a new i5.g_2 on every call.
        return new i5.g_2();
    }

    @Override
    public void a(v_2 map) {
    }

    @Override
    public void c() {
    }

    @Override
    public void j() {
    }
}
