/*
 * Keeps one shared manager that caches the server's activity list and shows a game in a room by
 * adding a RoomGameView and a RoomGameTempView to a container. openGame finds the game activity
 * whose paramConfig matches a subCategory and parses it into GameParamsBean. It then toggles the
 * views already shown for that game, or removes them and builds new ones. Callers must set
 * containerRef first, or the views are built but never added. While activityList is empty,
 * openGame only starts loadActivities and shows nothing, so it must be called again once the list
 * arrives.
 */
package com.app.activitylib.game

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.logproducer.AppContextHolder
import com.app.activitylib.game.view.RoomGameTempView
import com.app.activitylib.game.view.RoomGameView
import com.app.activitylib.luckybox.bean.ActivityBean
import com.app.activitylib.priority.bean.ActivityAo
import com.dallavan.match.common.user.BusinessAo
import com.dallavan.match.common.user.UserGlobals
import com.dallavan.service.room.RoomService
import com.vidstatus.mobile.common.service.RetrofitCallback
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.SessionAndViewUtils
import org.json.JSONObject
import api.ApiProvider
import locator.ServiceLocator
import app.network.BaseCallProxy

/**
 * Keeps the game activity list and adds or removes the in-room game views.
 */
class IGameManager {
    /**
     * Held weakly so the manager does not keep a closed screen's layout alive; once it is cleared,
     * getContainer returns null and attachView and removeGameViews leave the container alone.
     */
    @JvmField
    var containerRef: WeakReference<FrameLayout?>? = null
    /**
     * Filled only by the loadActivities callback, while openGame and getGameActivities read it in
     * place.
     */
    @JvmField
    val activityList: ArrayList<ActivityBean> = ArrayList<ActivityBean>()

    @JvmField
    var gameView: RoomGameView? = null
    @JvmField
    var tempGameView: RoomGameTempView? = null

    /**
     * The instance is built the first time InstanceHolder is touched, which happens when the
     * companion initializes.
     */
    object InstanceHolder {
        val instance: IGameManager = IGameManager()
    }

    companion object {
        @JvmField
        val instance: IGameManager = InstanceHolder.instance
    }

    fun openGame(subCategory: Int) {
        var params: GameParamsBean? = null
        if (activityList.isNotEmpty()) {
            for (item in activityList) {
                // Only categories 100, 8 and 101 count as game activities, the same set that
                // getGameActivities uses.
                if (item.category == 100 || item.category == 8 || item.category == 101) {
                    val paramStr: String? = item.paramConfig
                    // subCategoryOf gives null for text that is not JSON, and an Int never equals
                    // null, so such items are skipped. A config without a subCategory key reads as
                    // 0 and so matches a request for 0.
                    if (paramStr == null || subCategory != subCategoryOf(paramStr)) {
                        continue
                    }
                    if (paramStr.isNotEmpty()) {
                        val jsonParams: GameParamsBean? =
                            AppHelpers.fromJson(paramStr, GameParamsBean::class.java) as GameParamsBean?
                        if (jsonParams == null || jsonParams.gameUrl == null) {
                            // The first item whose subCategory matches ends the search even if it
                            // has no gameUrl, which leaves params null so nothing opens.
                            break
                        } else {
                            params = jsonParams
                            break
                        }
                    } else {
                        break
                    }
                }
            }
        } else {
            loadActivities()
        }
        if (params == null) {
            return
        }
        // Asking again for the game already shown, for example subCategory 3 while the views hold
        // 3, only runs dismissGameViews. A different game first tears down both views, and the
        // nulls this leaves force new views built with the new params.
        if (gameView != null) {
            val gaParams: GameParamsBean? = gameView?.gameParamsBean
            if (gaParams != null && gaParams.subCategory == params.subCategory) {
                dismissGameViews()
                return
            } else {
                removeGameViews()
            }
        }

        // Views are built only when null, so a different game's params take effect only after
        // removeGameViews; the temp view's hand-up callback runs dismissGameViews.
        synchronized(this) {
            if (gameView == null) {
                gameView = RoomGameView(AppContextHolder.getContext(), params)
            }
            if (tempGameView == null) {
                tempGameView = RoomGameTempView(AppContextHolder.getContext(), params)
            }
            gameView?.let { attachView(it) }
            tempGameView?.apply {
                attachView(this)
                onHandUpListener = object : RoomGameTempView.OnHandUpListener {
                    override fun handUp() {
                        dismissGameViews()
                    }
                }
            }
        }
    }

    private fun subCategoryOf(paramStr: String): Int? =
        try {
            JSONObject(paramStr).optInt("subCategory")
        } catch (e: org.json.JSONException) {
            null
        }

    /**
     * A view already in the container is removed and added again, which moves it to the end of the
     * child list so it draws above its siblings.
     */
    fun attachView(view: View) {
        if (getContainer() == null) {
            return
        }
        if (view.parent == getContainer()) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }
        getContainer()?.addView(view)
    }

    /**
     * Returns the activity's android.R.id.content frame, or null for a null activity or when the
     * lookup or cast throws.
     */
    fun findContentView(activity: Activity?): FrameLayout? {
        if (activity == null) return null
        try {
            val decorView = activity.window.decorView
            return decorView.findViewById<View?>(android.R.id.content) as FrameLayout
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getContainer(): FrameLayout? {
        return containerRef?.get()
    }

    fun getCurrentRoomId(): String {
        var roomId: String =
            ServiceLocator.get(RoomService::class.java).curRoomId() ?: ""
        // A missing or empty room id falls back to "1" or "2" depending on UserGlobals.flagA, so
        // callers never get an empty string.
        if (TextUtils.isEmpty(roomId)) {
            roomId = if (UserGlobals.flagA) {
                "1"
            } else {
                "2"
            }
        }
        return roomId
    }

    /** The channel that the game page plays in: the current room. */
    fun getGameChannel(): String = getCurrentRoomId()

    fun loadActivities() {
        // Does nothing while the list holds items, so a cached list is never refreshed. A
        // successful reply replaces the contents, and null data keeps them.
        if (activityList.isNotEmpty()) {
            return
        }
        val callback = object : RetrofitCallback<List<ActivityBean>>() {
            override fun onSuccess(data: List<ActivityBean>?) {
                data?.let {
                    activityList.clear()
                    activityList.addAll(it)
                }
            }
        }
        val request = BusinessAo<ActivityAo?>()
        val ao = ActivityAo()
        ao.userId = SessionAndViewUtils.getUserId()
        request.business= ao
        BaseCallProxy.RequestBuilder.of(
            ApiProvider.getInstance().queryActivityList(request), callback
        ).execute()
    }

    fun getGameActivities(): MutableList<ActivityBean?> {
        val list = mutableListOf<ActivityBean?>()
        for (item in activityList) {
            // Resets isSelect on the cached beans themselves, so any selection made on a returned
            // list is cleared the next time the list is built.
            if (item.category == 8 || item.category == 100 || item.category == 101) {
                item.isSelect = false
                list.add(item)
            }
        }
        return list
    }

    fun removeGameViews() {
        Log.e("ljh", "roomGameView23333==$gameView")
        gameView?.let {
            // Views are detached only while attached and while the container is alive, but both
            // fields are nulled either way so the next openGame builds fresh views.
            if (ViewCompat.isAttachedToWindow(it) && getContainer() != null) {
                getContainer()?.removeView(it)
            }
        }

        tempGameView?.let {
            if (ViewCompat.isAttachedToWindow(it) && getContainer() != null) {
                getContainer()?.removeView(it)
            }
        }
        gameView = null
        tempGameView = null
        Log.e("ljh", "roomGameView==$gameView")
    }

    fun dismissGameViews() {
        // Nothing to do while the game view is hidden.
        if (gameView != null && gameView?.visibility != View.VISIBLE) {
            return
        }
        // With gameView null the early return is skipped, and only the temp view gets hidden.
        gameView?.let {
            SessionAndViewUtils.show(it)
        }
        tempGameView?.let {
            SessionAndViewUtils.hide(it)
        }
    }
}
