/*
 * Adapts one owner object, stored with an integer kind, to many single-method callback interfaces,
 * so one class can act as a guarded cleanup job, a database function, a deferred-availability
 * listener, a listener event, an element consumer, a completion callback, a refresh listener and a
 * task continuation. Each interface method casts owner to the type it needs, so an instance works
 * only through the interface matching what it was built with; a mismatched owner fails with
 * ClassCastException. Only invoke and onRefresh read kind to choose between actions; every other
 * method ignores it.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crashlytics.NativeComponent;
import app.crashlytics.NativeCrashlyticsBridge;
import app.media.CleanableStore;
import app.media.EventStore;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.v_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.i0_2;
import com.obnotro.app.room.home.YihaiRoomLiveListFragment;

import deferred.Deferred;
import deferred.DeferredHandle;

import encoding.Encoding;

import guard.SyncGuard;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import mapping.Mapper;

import mediautil.ElementConsumer;
import mediautil.EventListeners;

import payload.ListenerPayload;

import playback.PlaybackSnapshot;

import yiha.badge.call.impl.AllBadgeFragment;

public final class CallbackAdapter implements Mapper, FeatureManager.Callback, SyncGuard.GuardedWork,
        EventStore.DatabaseFunction, EventListeners.Event, ElementConsumer,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2, Deferred.DeferredListener, Continuation,
        SwipeRefreshLayout.j_2 {
    // Selects which action the callbacks perform.
    public final int kind;
    /**
     * Target of every callback; its expected type depends on which interface method is called and,
     * for invoke and onRefresh, also on kind.
     */
    public final Object owner;

    /**
     * Both arguments are stored as given; nothing checks that owner suits the kind.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object execute() {
        // Returns the store's cleanup result unchanged as the result of the guarded work.
        return ((CleanableStore) this.owner).cleanUp();
    }

    @Override
    public final Object apply(Object obj) {
        // Runs inside the database handed in by the caller: first clears the dropped-event table,
        // then stamps the current clock time as the last metrics upload, and returns null as the
        // function result.
        EventStore store = (EventStore) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.encoding;
        // A null owner fails here with NullPointerException before any SQL runs.
        Objects.requireNonNull(store);
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The clock value is concatenated into the SQL text, so a reading of 5000 runs "... SET
        // last_metrics_upload_ms=5000"; each statement is compiled and executed at once, the
        // delete before the update.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public final void onAvailable(DeferredHandle deferredHandle) {
        NativeCrashlyticsBridge bridge = (NativeCrashlyticsBridge) this.owner;
        Objects.requireNonNull(bridge);
        // The message is written only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Publishes the native component obtained from the handle into the bridge's holder; the
        // log line above only reports it.
        bridge.availableNativeComponent.set((NativeComponent) deferredHandle.get());
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 4 and 5 forward a value taken from owner to the listener passed in; every other
        // kind passes owner itself as a payload.
        switch (this.kind) {
            case 4: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.owner;
                v_2.b_2 listener = (v_2.b_2) obj;
                int value = com.google.android.exoplayer2.j_2.d0;
                listener.V(snapshot.detail);
                return;
            }
            case 5: {
                com.google.android.exoplayer2.q_2 item = (com.google.android.exoplayer2.q_2) this.owner;
                v_2.b_2 listener = (v_2.b_2) obj;
                int value = com.google.android.exoplayer2.j_2.d0;
                listener.K(item);
                return;
            }
            // Any kind other than 4 or 5 lands here and needs owner to be a ListenerPayload.
            default:
                ((v_2.b_2) obj).g((ListenerPayload) this.owner);
                return;
        }
    }

    @Override
    public final void onCompleted(boolean z) {
        // Passes the owner string and the completion flag to a static handler, regardless of kind.
        FacebookException.a((String) this.owner, z);
    }

    @Override
    public final void onRefresh() {
        // Kind 11 delegates to a static helper on the fragment; every other kind treats owner as
        // the badge fragment.
        switch (this.kind) {
            case 11:
                YihaiRoomLiveListFragment.initTranslateAnimRefresh((YihaiRoomLiveListFragment) this.owner);
                return;
            default: {
                AllBadgeFragment fragment = (AllBadgeFragment) this.owner;
                AllBadgeFragment.Companion companion = AllBadgeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The page is reset before loadData so the reload starts from page 1 instead of
                // the page last reached.
                fragment.page = 1;
                fragment.loadData();
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).e((Exception) this.owner);
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.owner;
        ExecutorService executor = i0_2.a;
        // A successful task copies its result, a failed task with an exception copies that
        // exception, and a task that is neither (such as a cancelled one, whose exception is null)
        // leaves the source untouched; the trySet calls return false instead of throwing when the
        // source is already complete, so a second completion is ignored.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        // The continuation itself yields null, so any task chained on it completes with null.
        return null;
    }
}
