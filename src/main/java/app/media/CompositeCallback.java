/*
 * Holds two objects and a kind, and serves as one of four callbacks. Each method casts first and
 * second to the types it needs, so the constructor's arguments must match the interface the
 * instance is handed to. Building track infos makes one text-track entry per track of a group.
 * Apply checks the event store for rows of a transport context, invoke reports a DRM key event
 * chosen by kind, and then records a remote config fetch outcome in shared metadata.
 */
package app.media;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import drm.DrmEventListener;
import runtime.TransportContext;
import source.TrackGroup;
import trackselection.TrackSelector;
import util.ListenerSet;

import java.util.Date;
import java.util.List;

public final class CompositeCallback implements TrackSelector.TrackInfo.Factory, EventStore.Function, ListenerSet.Event, Continuation {
    public final Object first;
    public final Object second;
    /**
     * Only invoke reads this: 1 reports keys restored, and any other value reports keys removed.
     */
    public final int kind;

    @Override
    public final List createTrackInfos(int mappedTrackGroupIndex, TrackGroup trackGroup, int[] trackSupport) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.first;
        String language = (String) this.second;
        ImmutableList.Builder builder = ImmutableList.builder();
        // trackSupport is indexed per track, so it needs at least trackGroup.length entries; a
        // group of length 0 yields an empty list.
        for (int i = 0; i < trackGroup.length; i++) {
            builder.add(new TrackSelector.TextTrackInfo(mappedTrackGroupIndex, trackGroup, i, parameters,
                    trackSupport[i], language));
        }
        return builder.build();
    }

    public CompositeCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    // Tells whether any stored event belongs to the given transport context.
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        Long contextId = store.getTransportContextId((SQLiteDatabase) obj, transportContext);
        // With no stored id for the context the answer is FALSE without any query; otherwise LIMIT
        // 1 stops at the first matching row.
        return contextId == null ? Boolean.FALSE
                : (Boolean) EventStore.tryWithCursor(store.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                com.facebook.Handler34593.p);
    }


    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((DrmEventListener) obj).onDrmKeysRestored();
                return;
            default:
                ((DrmEventListener) obj).onDrmKeysRemoved();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.first;
        Date fetchTime = (Date) this.second;
        // Only a success writes the fetch time, stored in milliseconds alongside status -1.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.h;
            // Every write holds the metadata's b monitor, so writers locking the same object do
            // not interleave their edits.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            // A failed task with a null exception leaves the stored status unchanged; throttling
            // stores 2, and any other exception stores 1.
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = handler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = handler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returning the same task lets the next continuation see the fetch's own result.
        return task;
    }
}
