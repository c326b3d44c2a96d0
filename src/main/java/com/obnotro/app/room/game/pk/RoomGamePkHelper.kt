/*
 * Shows a floating game PK view over the activity window when PK info arrives, either from a
 * delayed query for the current room or from an EventBus event. The helper registers with EventBus
 * on construction. Only when a fragment was given does it unregister and remove the view as that
 * fragment is destroyed. The global gamePkOpen flag gates both paths, so setData adds nothing
 * while a PK is flagged open. A single RoomGamePkView is created lazily and then reused.
 */
package com.obnotro.app.room.game.pk

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.activitylib.AppActivityManager
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.RoomModel
import com.vidstatus.mobile.common.service.RetrofitCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.currentUserId
import org.greenrobot.eventbus.ThreadMode
import app.data.ValueHolder

class RoomGamePkHelper(val mContext: Context, val fragment: Fragment?) {

    /**
     * mContext must be an Activity, or this cast throws; attaching to the decor view places the PK
     * view above the activity's layout.
     */
    private val decorView: ViewGroup = (mContext as Activity).window.decorView as ViewGroup
    private var roomGamePkView: RoomGamePkView? = null

    init {
        EventBus.getDefault().register(this)

        // With a null fragment, nothing unregisters from EventBus or removes the view.
        fragment?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        EventBus.getDefault().unregister(this@RoomGamePkHelper)
                        clear()
                    }
                    else -> {
                    }
                }
            }
        })

        // The query runs 500 ms after construction, so its callback checks the fragment state,
        // since it may complete after destruction.
        decorView.postDelayed({
            queryGamePkInfo()
        }, 500)
    }

    private fun queryGamePkInfo() {
        val ao = CreateGamePkAo()
        ao.userId = currentUserId()
        ao.roomId = RoomManager.getInstance().myRoomId
        RoomModel.getInstance()
            .queryGamePkInfo(ao, object : RetrofitCallback<GamePkInfo?>() {
                override fun onSuccess(gamePkInfo: GamePkInfo?) {
                    // Drops the result when there is no fragment or when it has detached or been destroyed.
                    if(fragment==null||fragment.isDetached||fragment.lifecycle.currentState==Lifecycle.State.DESTROYED){
                        return
                    }
                    setData(gamePkInfo)
                }
            })
    }

    fun clear() {
        // Only detaches the view; the instance stays referenced, so a later setData reuses it.
        if (roomGamePkView != null) {
            decorView.removeView(roomGamePkView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(gameInfoEvent: ValueHolder) {

        // When flag is true, the event carries PK info as JSON in text, which is shown; otherwise,
        // while a PK is open, the existing view switches to its rank list.
        if (gameInfoEvent.flag == true) {
            if (!AppActivityManager.Holder.INSTANCE.gamePkOpen) {
                setData(AppHelpers.fromJson(gameInfoEvent.text, GamePkInfo::class.java))
            }
        } else {
            if (AppActivityManager.Holder.INSTANCE.gamePkOpen) {
                roomGamePkView?.showRankList(true)
            }
        }
    }

    fun setData(gamePkInfo: GamePkInfo?) {

        if (gamePkInfo != null && !AppActivityManager.Holder.INSTANCE.gamePkOpen) {

            if (roomGamePkView == null) {
                roomGamePkView = RoomGamePkView(mContext)
            }
            // The data is refreshed on the reused view before it is attached to the decor view.
            roomGamePkView?.setData(gamePkInfo)
            decorView.addView(roomGamePkView)
        }
    }

}
