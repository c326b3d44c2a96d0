/*
 * Packs a deferred action and up to two operands into one Runnable; run() switches on kind and
 * casts first and second to the types that case needs, so the kind given at construction must
 * match the operand types or run() throws ClassCastException. Most cases hand the operands to a
 * method elsewhere, while cases 5, 8, 9 and 10 carry their own logic. Any kind outside 0 to 10
 * falls to the default, which expects a ComFloatData and a Runnable.
 */
package app.dispatch;

import android.os.Looper;
import android.os.StrictMode;

import androidx.room.RoomDatabase;

import animfile.FileContainer;

import app.audio.events.AudioEventListener;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.obnotro.app.room.room.float_screen.ComFloatData;

import components.PendingSet;

import deferred.DeferredHandle;

import java.util.ArrayList;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import mediautil.CrcTable;

public final class MultiActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Operands for run(); case 0 reads only first, so second may be null there.
     */
    public final Object first;
    public final Object second;

    public MultiActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Case 0 invokes the database callback held by first.
                RoomDatabase.c_2 callback = ((androidx.room.g_2) this.first).c;
                new ArrayList<>(0);
                callback.a();
                return;
            }
            case 1:
                ViewIndexer.b((ViewIndexer) this.first, (TimerTask) this.second);
                return;
            case 2:
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) this.first, (Runnable) this.second);
                return;
            case 3:
                Task.Companion.a((ScheduledFuture) this.first, (TaskCompletionSource) this.second);
                return;
            case 4:
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.first, (FetchedAppSettings) this.second);
                return;
            case 5: {
                DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) this.first;
                com.google.android.exoplayer2.m_2 data = (com.google.android.exoplayer2.m_2) this.second;
                DefaultDrmSessionManager manager = reference.this$0;
                // Both guards must hold, a nonzero count on the outer manager and a false flag on
                // the reference; only then is the reference's field assigned from the manager call
                // with the stored looper and the reference added to the manager's collection.
                // Otherwise run() does nothing.
                if (manager.p != 0 && !reference.f) {
                    Looper looper = manager.t;
                    // The manager's looper must be set by now; a null one throws
                    // NullPointerException before the manager call.
                    Objects.requireNonNull(looper);
                    reference.d = manager.f(looper, reference.c, data, false);
                    reference.this$0.n.add(reference);
                }
                return;
            }
            case 6: {
                com.google.android.exoplayer2.drm.c_2.a_2 eventData = (com.google.android.exoplayer2.drm.c_2.a_2) this.first;
                ((com.google.android.exoplayer2.drm.c_2) this.second).Y(eventData.a, eventData.b);
                return;
            }
            case 7: {
                AudioEventListener.ListenerHolder holder = (AudioEventListener.ListenerHolder) this.first;
                Exception exc = (Exception) this.second;
                AudioEventListener audioEventListener = holder.listener;
                int value = CrcTable.value;
                // Reports the exception to the holder's listener on whichever thread runs this
                // task.
                audioEventListener.onAudioError(exc);
                return;
            }
            case 8: {
                PendingSet pendingSet = (PendingSet) this.first;
                DeferredHandle deferredHandle = (DeferredHandle) this.second;
                // Locking the set makes the check and the add atomic with code that assigns
                // values: while values is null the handle is parked in pending, afterwards it is
                // resolved at once with get() and its value added.
                synchronized (pendingSet) {
                    if (pendingSet.values == null) {
                        pendingSet.pending.add(deferredHandle);
                    } else {
                        pendingSet.values.add(deferredHandle.get());
                    }
                }
                return;
            }
            case 9: {
                com.google.firebase.concurrent.a_2 factory = (com.google.firebase.concurrent.a_2) this.first;
                Runnable runnable = (Runnable) this.second;
                // Applies the factory's priority and, when set, its StrictMode policy to the
                // current thread before the wrapped task runs, so both take effect on the thread
                // that executes it; a null policy leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(factory.f);
                StrictMode.ThreadPolicy threadPolicy = factory.g;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 10: {
                com.tencent.qgame.animplayer.d_2 audioPlayer = (com.tencent.qgame.animplayer.d_2) this.first;
                FileContainer fileContainer = (FileContainer) this.second;
                Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
                Intrinsics.checkNotNullParameter(fileContainer, "$fileContainer");
                // Any Throwable from the player call, errors included, is caught: the message is
                // only null-checked, b() is called on the player and run() returns normally, so
                // the failure never reaches the executing thread.
                try {
                    audioPlayer.d(fileContainer);
                    return;
                } catch (Throwable th) {
                    Intrinsics.checkNotNullParameter("Audio exception=" + th, "msg");
                    audioPlayer.b();
                    return;
                }
            }
            // Reached by every kind outside 0 to 10.
            default:
                ComFloatData.runShowScreen((ComFloatData) this.first, (Runnable) this.second);
                return;
        }
    }
}
