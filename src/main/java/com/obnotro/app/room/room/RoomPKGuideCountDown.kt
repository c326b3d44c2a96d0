/*
 * Runs a once-per-day PK guide for live room owners. After a countdown of about ten minutes it
 * posts a RoomPkInviteMsg with inviteType 999 on EventBus and records today's date in
 * RoomGuideStore under "live_room_guide_pk". The timer is cancelled when the host fragment's
 * lifecycle reaches ON_DESTROY, and the start flag lets only the first startCountDown call per
 * instance run a timer.
 */
package com.obnotro.app.room.room

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logproducer.AppContextHolder
import com.dallavan.match.message.pojo.RoomPkInviteMsg
import org.greenrobot.eventbus.EventBus
import app.storage.RoomGuideStore
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Lifecycle events reach this object only through the anonymous LifecycleEventObserver registered
 * in init, not through the LifecycleObserver interface itself.
 */
class RoomPKGuideCountDown(val activity: Fragment) : LifecycleObserver {
    /**
     * Never reset, so a finished or cancelled countdown is not restarted by this instance.
     */
    var start = false
    private var mCountDownTimer: CountDownTimer? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelCountDown()
                }
            }
        })
    }

    private fun cancelCountDown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    fun startCountDown() {


        // The two checks return only when roomData exists and is not a live room, or the user is
        // not the owner. A null roomData passes both.
        RoomManager.getInstance().roomData?.let {
            if (!it.isLiveRoom) {
                return
            }
        }
        RoomManager.getInstance().roomData?.let {
            if(!it.isOwner){
                return
            }
        }

        val isGuide = RoomGuideStore.getString(
            AppContextHolder.context,
            "live_room_guide_pk",
            ""
        )
        // The date uses the default locale and time zone, and it must match the stored string
        // exactly for the guide to be skipped.
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        if (isGuide == today){
           return
       }
        if(start){
            return
        }
        start = true
        cancelCountDown()
        // 600000 + 50 ms is ten minutes plus 50 ms. onTick is empty, so only onFinish matters.
        mCountDownTimer = object : CountDownTimer(600000 + 50, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Re-checked at finish, so a room that stopped being live posts nothing and saves
                // no date. That return leaves onFinish.
                RoomManager.getInstance().roomData?.let {
                    if (!it.isLiveRoom) {
                        return
                    }
                }
                var msg = RoomPkInviteMsg()
                msg.inviteType = 999;
                EventBus.getDefault().post(msg)
                // Saves the date captured when the countdown started, not the date at finish.
                RoomGuideStore.putString(
                    AppContextHolder.context,
                    "live_room_guide_pk",today
                )
            }
        }.also { it.start() }
    }
}
