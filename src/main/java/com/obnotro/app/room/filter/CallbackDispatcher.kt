/*
 * Adapts several unrelated callback interfaces onto one class, so a single instance can be handed
 * to list adapters, player listener sets, an event store, a seeker and Firebase task chains. Each
 * callback casts the constructor's `target` to the one type it needs and then acts on it, so an
 * instance only works for the callbacks that match its target. `kind` is read only by the
 * load-more and item-click callbacks. A mismatched target or `kind` fails with a
 * ClassCastException at the cast.
 */
package com.obnotro.app.room.filter

import android.database.Cursor
import android.util.Log
import android.view.View
import auth.AuthTokenResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.obnotro.app.room.home.YihaiRoomLiveListFragment
import com.obnotro.app.room.pk.BattleChoosePopIndia
import kotlin.jvm.internal.Logger
import listeners.ListenerSet
import mapping.Mapper
import persistence.EventStore
import playback.PlaybackState
import seek.BinarySearchSeeker
import seek.StreamMetadata
import yiha.badge.call.impl.HaveBadgeFragment
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Objects

// Shared callback object; `kind` selects the behaviour of the multi-case callbacks
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : BaseQuickAdapter.OnItemClickListener, Mapper, EventStore.Function<Cursor, Any?>,
    ListenerSet.Event<Player.EventListener>, BinarySearchSeeker.TimestampConverter,
    Continuation<CrashlyticsReportWithSessionId, Boolean>, SuccessContinuation<AuthTokenResult, Void?>,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Reports a loading change to the listener in two steps: first the call without arguments,
     * then the same change with the current `isLoading` flag read from the PlaybackState target.
     */
    @Override
    override fun invoke(listener: Player.EventListener) {
        val playbackState = target as PlaybackState
        listener.onLoadingChanged()
        listener.onIsLoadingChanged(playbackState.isLoading)
    }

    /**
     * Reads the cursor row by row, taking column 0 as the drop count and column 1 as the package
     * name. Each row is recorded as dropped for reaching the maximum number of retries. An empty
     * cursor records nothing, and the return value is always null.
     */
    @Override
    override fun apply(cursor: Cursor): Any? {
        val store = target as EventStore?
        Objects.requireNonNull(store)
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val packageName = cursor.getString(1)
            store!!.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, packageName)
        }
        return null
    }

    /**
     * Adds the installation auth token as a request header on the connection target and returns an
     * already completed task. Headers can only be set before the connection is opened, so this
     * must run first.
     */
    @Override
    override fun then(tokenResult: AuthTokenResult): Task<Void?> {
        val httpURLConnection: URLConnection = target as HttpURLConnection
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.token)
        return Tasks.forResult(null)
    }

    @Override
    override fun onLoadMoreRequested() {
        // Kind 6 loads the live list's next page. Any other kind treats the target as a badge
        // fragment.
        when (kind) {
            6 -> YihaiRoomLiveListFragment.loadNextPage(
                target as YihaiRoomLiveListFragment
            )

            else -> {
                val fragment = target as HaveBadgeFragment
                // The page number is raised before `loadBadges` runs, so that load requests the
                // following page, for example page 1 becomes 2.
                fragment.pageNo++
                fragment.loadBadges()
            }
        }
    }

    @Override
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Kind 0 routes the click to the call price items of the filter dialog. Every other kind
        // routes it to the battle mode picker.
        when (kind) {
            0 -> AnchorFilterDialog.onCallPriceItemClick(
                target as AnchorFilterDialog, adapter, view, i
            )

            else -> BattleChoosePopIndia.onModeItemClick(
                target as BattleChoosePopIndia, adapter,
                view, i
            )
        }
    }

    /**
     * Maps a time in microseconds to a sample number through the stream metadata target, for use
     * by the binary search seeker.
     */
    @Override
    override fun convert(timeUs: Long): Long {
        val streamMetadata = target as StreamMetadata
        return streamMetadata.getSampleNumber(timeUs)
    }

    /**
     * Returns true only when the report task succeeded. A failed task is logged with its exception
     * and returns false.
     */
    @Override
    override fun then(p0: Task<CrashlyticsReportWithSessionId>): Boolean {
        // Checks only that the target is non-null. The coordinator is not used after this.
        Objects.requireNonNull(target as SessionReportingCoordinator?)
        if (p0.isSuccessful) {
            val crashlyticsReport: CrashlyticsReportWithSessionId = p0.result as CrashlyticsReportWithSessionId
            val logger = Logger.defaultLogger
            logger.debug(
                "Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReport.sessionId
            )
            val filesToExport = crashlyticsReport.reportFile
            // A failed delete only logs a warning. The result stays true because the report was
            // already enqueued.
            if (filesToExport.delete()) {
                logger.debug("Deleted report file: " + filesToExport.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + filesToExport.path, null)
            }
            return true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                p0.exception)
            return false
        }
    }
}
