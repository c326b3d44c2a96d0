/*
 * One adapter object implements many unrelated callback interfaces, and each method casts target
 * to the type its callback needs. An instance is therefore usable only for the callbacks that
 * match the target it was built with, and any other call fails with ClassCastException. The
 * methods schedule work for stored contexts, group cursor rows, handle game dialog clicks and IME
 * content commits, set up the analytics listener, and complete a task.
 */
package app.support

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import analytics.AnalyticsListener
import analytics.AnalyticsProxy
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver
import deferred.LazyValue
import deferred.ValueSource
import eventlog.OriginEventLogger
import gamelist.GameListView
import listeners.ListenerList
import measurement.AnalyticsService
import scheduling.WorkBootstrap
import store.EventDatabase
import sync.LockGuard
import work.WorkQueue

import com.app.activitylib.game.IGameManager
import com.app.activitylib.game.view.GameDialog
import com.app.activitylib.luckybox.bean.ActivityBean
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.v_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.io.File
import java.util.HashSet
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.n_2

/** 多个模块的回调实现，按 target 的实际类型分别处理 */
class CallbackDispatcher(val target: Any) :
    InputConnectionCompat.OnCommitContentListener,
    WorkQueue.Job,
    FileDownloadTask.Callback,
    LockGuard.CriticalSection<Any?>,
    EventDatabase.QueryFunction<Cursor, Any?>,
    GameListView.GameCallback,
    ListenerList.Event<v_2.b_2>,
    LazyValue.Handler<AnalyticsService>,
    SuccessContinuation<Any?, ConfigFetchHandler.a_2> {

    /**
     * Schedules every context that eventStore reports as active with workScheduler, passing 1 each
     * time, and always returns null.
     */
    override fun execute(): Any? {
        val initializer = target as WorkBootstrap
        for (context in initializer.eventStore.activeContexts()) {
            initializer.workScheduler.schedule(context, 1)
        }
        return null
    }

    /**
     * Reads every remaining row and files columns 1 and 2 as an entry under the id in column 0,
     * filling target in place. Rows (7,a,b), (7,c,d) and (9,e,f) give key 7 with two entries and
     * key 9 with one. The cursor is left at its end and is not closed.
     */
    override fun apply(cursor: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val bucketMap = target as MutableMap<Long, MutableSet<EventDatabase.MetadataEntry>>
        while (cursor.moveToNext()) {
            val batchId = cursor.getLong(0)
            val set = bucketMap.getOrPut(batchId) { HashSet() }
            set.add(EventDatabase.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onGameItemClicked(bean: ActivityBean) {
        // Dismisses the dialog before opening the chosen game by its subcategory.
        val dialog = target as GameDialog
        dialog.dismiss()
        IGameManager.instance.openGame(bean.gameSubcategory)
    }

    /**
     * On API 25 and later, when flags carry the read grant, permission is requested first and a
     * failure returns false. The platform InputContentInfo is then stored in a copy of opts, so
     * the caller's Bundle is left unchanged. Returns true only when performReceiveContent hands
     * nothing back, meaning the view took the whole payload.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // 授予读取 URI 的权限
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.unwrap() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(data, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Registers an analytics listener under the "clx" origin and falls back to "crash" when that
     * returns null. Only when a registration succeeds are a breadcrumb receiver and a blocking
     * wrapper around OriginEventLogger wired into both the listener and proxy.
     */
    override fun handle(source: ValueSource<AnalyticsService>) {
        val proxy = target as AnalyticsProxy
        val logger = n_2.g
        logger.b("AnalyticsConnector now available.")
        val service = source.get()
        val originLogger = OriginEventLogger(service)
        val listener = AnalyticsListener()
        var handle = service.register("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = service.register("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbReceiver()
            val unit = TimeUnit.MILLISECONDS
            val blockingLogger = BlockingEventLogger(originLogger)
            // Copying the handlers that proxy already holds and swapping in the new receiver and
            // logger happen under proxy's lock. Code that also locks proxy therefore sees either
            // the old pair or the new one with every handler added.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers) {
                    receiver.addHandler(handler)
                }
                listener.breadcrumbReceiver = receiver
                listener.originReceiver = blockingLogger
                proxy.breadcrumbSource = receiver
                proxy.eventLogger = blockingLogger
            }
        } else {
            logger.g("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun invoke(listener: v_2.b_2) {
        listener.I(target as i_2)
    }

    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        ModelManager.TaskHandler.a(target as List<ModelManager.TaskHandler>, file)
    }

    /**
     * Ignores result and returns a task already completed with target.
     */
    override fun then(result: Any?): Task<ConfigFetchHandler.a_2> {
        return Tasks.forResult(target as ConfigFetchHandler.a_2)
    }
}
